/*
 * Lint-checked Int unit constants for precipitation; NONE is -1, while the PERCENT_ values run 0
 * to 2.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [PrecipitationUnitType.NONE, PrecipitationUnitType.PERCENT_CM, PrecipitationUnitType.PERCENT_MM, PrecipitationUnitType.PERCENT_IN]
)
annotation class PrecipitationUnitType {
    companion object {
        const val NONE = -1
        const val PERCENT_CM = 0
        const val PERCENT_MM = 1
        const val PERCENT_IN = 2
    }
}
