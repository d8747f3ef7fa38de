// Stand-in for com.google.android.gms.maps.model.Tile of Google Maps for Android (not served
// here): one map tile image as a TileProvider returns it.
package com.google.android.gms.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    /** Encoded image bytes (PNG or JPEG), or null. */
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
