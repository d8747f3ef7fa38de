/*
 * Two lint-checked Int constants: AUTOMATIC_LOCATION is 0 and MANUALLY_SELECT is 1.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    LocationModeType.AUTOMATIC_LOCATION, LocationModeType.MANUALLY_SELECT
)
annotation class LocationModeType {
    companion object {
        const val AUTOMATIC_LOCATION = 0
        const val MANUALLY_SELECT = 1
    }
}
