// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps for Android (not
// served here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
