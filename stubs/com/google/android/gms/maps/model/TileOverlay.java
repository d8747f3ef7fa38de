// Stand-in for com.google.android.gms.maps.model.TileOverlay of Google Maps for Android (not served
// here): an overlay the stand-in map keeps in its list until it is removed; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final TileProvider tileProvider;
    private final List<TileOverlay> owner;
    private float transparency;

    /** owner is the map's overlay list; remove() takes this overlay out of it. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> owner) {
        this.tileProvider = options.getTileProvider();
        this.transparency = options.getTransparency();
        this.owner = owner;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void remove() {
        owner.remove(this);
    }
}
