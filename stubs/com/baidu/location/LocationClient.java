// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a device-side SDK, not
// served here). There is no Baidu location service on this machine, so every request is answered,
// on the main thread, with a result that carries no fix (locType TypeServerError); callers then
// fall through to their next location source.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        if (context == null) throw new IllegalArgumentException("context must not be null");
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Returns 0 when the request was queued, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation result = new BDLocation();
                // Without the privacy agreement the SDK refuses to locate; either way no fix.
                result.setLocType(agreePrivacy ? BDLocation.TypeServerError : BDLocation.TypeCriteriaException);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(result);
                }
            }
        });
        return 0;
    }
}
