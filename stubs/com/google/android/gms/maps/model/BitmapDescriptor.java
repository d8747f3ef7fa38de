// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of Google Maps for Android (not
// served here): holds the marker image (null for the default marker).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image given to BitmapDescriptorFactory.fromBitmap, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
