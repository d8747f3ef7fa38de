/*
 * Lint-checked Int constants 0 to 8 for nine radar colour schemes, BW first and DARK_SKY last; an
 * Int annotated with RadarColorScheme must be one of these, with no value for none.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    RadarColorScheme.BW,
    RadarColorScheme.ORIGINAL,
    RadarColorScheme.UNIVERSAL_BLUE,
    RadarColorScheme.TITAN,
    RadarColorScheme.TWC,
    RadarColorScheme.METEORED,
    RadarColorScheme.NEXRAD_LEVEL_III,
    RadarColorScheme.RAINBOW,
    RadarColorScheme.DARK_SKY
)
annotation class RadarColorScheme {
    companion object {
        const val BW = 0
        const val ORIGINAL = 1
        const val UNIVERSAL_BLUE = 2
        const val TITAN = 3
        const val TWC = 4
        const val METEORED = 5
        const val NEXRAD_LEVEL_III = 6
        const val RAINBOW = 7
        const val DARK_SKY = 8
    }
}
