/*
 * Lint-checked Int constants for pressure units, MBAR through H_PA as 0 to 5; NONE is -1 and sits
 * outside that range.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [PressureUnitType.NONE, PressureUnitType.MBAR, PressureUnitType.BAR, PressureUnitType.PSI, PressureUnitType.IN_HG, PressureUnitType.MM_HG, PressureUnitType.H_PA]
)
annotation class PressureUnitType {
    companion object {
        const val NONE = -1
        const val MBAR = 0
        const val BAR = 1
        const val PSI = 2
        const val IN_HG = 3
        const val MM_HG = 4
        const val H_PA = 5
    }
}
