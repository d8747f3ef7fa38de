/*
 * Lint-checked Int constants F, S and R, valued 0, 1 and 2.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(PressureTrendType.F, PressureTrendType.S, PressureTrendType.R)
annotation class PressureTrendType {
    companion object {
        const val F = 0
        const val S = 1
        const val R = 2
    }
}
