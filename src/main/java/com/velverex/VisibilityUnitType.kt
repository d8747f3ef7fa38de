/*
 * Lint-checked Int unit constants for visibility: NONE is -1, then KM 0, MILE 1 and M 2.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [VisibilityUnitType.NONE, VisibilityUnitType.KM, VisibilityUnitType.MILE, VisibilityUnitType.M]
)
annotation class VisibilityUnitType {
    companion object {
        const val NONE = -1
        const val KM = 0
        const val MILE = 1
        const val M = 2
    }
}
