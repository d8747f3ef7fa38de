// Stand-in for com.google.android.gms.maps.SupportMapFragment of Google Maps for Android (not
// served here): an androidx Fragment usable from a layout (<fragment android:name=...>) whose view
// is a stand-in MapView; getMapAsync hands out the fragment's stand-in GoogleMap on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        view.onCreate(savedInstanceState);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        map.deliverTo(callback);
    }
}
