// Stand-in for com.baidu.location.BDAbstractLocationListener of the Baidu location SDK (a
// device-side SDK, not served here).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
