/*
 * Lint-checked Int constants 0 to 7 for eight data kinds, from TEMP to ICE; an Int annotated with
 * DataType must be one of them.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [DataType.TEMP, DataType.FEELREAL_TEMP, DataType.WIND, DataType.WIND_GUST, DataType.PROBABILITY_PRECIPITATION, DataType.RAIN, DataType.SNOW, DataType.ICE]
)
annotation class DataType {
    companion object {
        const val TEMP = 0
        const val FEELREAL_TEMP = 1
        const val WIND = 2
        const val WIND_GUST = 3
        const val PROBABILITY_PRECIPITATION = 4
        const val RAIN = 5
        const val SNOW = 6
        const val ICE = 7
    }
}
