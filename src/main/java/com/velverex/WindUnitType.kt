/*
 * Lint-checked Int unit constants for wind: NONE is -1, and KMH, MPH, MS, KT and BT take 0 to 4 in
 * that order.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [WindUnitType.NONE, WindUnitType.KMH, WindUnitType.MPH, WindUnitType.MS, WindUnitType.KT, WindUnitType.BT]
)
annotation class WindUnitType {
    companion object {
        const val NONE = -1
        const val KMH = 0
        const val MPH = 1
        const val MS = 2
        const val KT = 3
        const val BT = 4
    }
}
