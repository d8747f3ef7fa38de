// Stand-in for com.google.android.gms.maps.model.CameraPosition of Google Maps for Android (not
// served here): the camera's target and zoom as the stand-in GoogleMap keeps them.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
