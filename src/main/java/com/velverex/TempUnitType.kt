/*
 * Lint-checked Int constants: NONE is -1, C is 0 and F is 1.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(value = [TempUnitType.NONE, TempUnitType.C, TempUnitType.F])
annotation class TempUnitType {
    companion object {
        const val NONE = -1
        const val C = 0
        const val F = 1
    }
}
