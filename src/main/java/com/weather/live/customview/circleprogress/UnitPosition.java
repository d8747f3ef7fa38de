/*
 * Lists six placement constants: above, below, and the four corners.
 */
package com.weather.live.customview.circleprogress;

public enum UnitPosition {
    TOP,
    BOTTOM,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM;
}
