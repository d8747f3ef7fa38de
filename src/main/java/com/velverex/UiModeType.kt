/*
 * Lint-checked Int constants for UI mode: MODE_LIGHT 0, MODE_NIGHT 1 and MODE_AUTO 2.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [UiModeType.MODE_LIGHT, UiModeType.MODE_NIGHT, UiModeType.MODE_AUTO]
)
annotation class UiModeType {
    companion object {
        const val MODE_LIGHT = 0
        const val MODE_NIGHT = 1
        const val MODE_AUTO = 2
    }
}
