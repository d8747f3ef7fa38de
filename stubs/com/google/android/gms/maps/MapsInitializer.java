// Stand-in for com.google.android.gms.maps.MapsInitializer of Google Maps for Android (not served
// here): there is no map renderer to initialise, so this only checks its argument.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0 (ConnectionResult.SUCCESS). */
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
