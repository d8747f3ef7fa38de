// Stand-in for com.baidu.location.BDLocation of the Baidu location SDK (a device-side SDK, not
// served here): one location result; the stand-in client only ever reports error results.
package com.baidu.location;

public class BDLocation {
    /** The request's options were not met (for example no network and no GPS). */
    public static final int TypeCriteriaException = 62;
    /** The server could not locate the device. */
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
