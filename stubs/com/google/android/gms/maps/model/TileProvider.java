// Stand-in for com.google.android.gms.maps.model.TileProvider of Google Maps for Android (not
// served here): the source of tile images for a tile overlay.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /** Returned by getTile when no tile exists at these coordinates. */
    Tile NO_TILE = new Tile(-1, -1, null);

    /** x and y count tiles from the top left at this zoom; null means "try again later". */
    Tile getTile(int x, int y, int zoom);
}
