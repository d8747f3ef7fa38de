/*
 * Lint-checked Int constants for clock format: NONE is -1, FORMAT_12 is 0, FORMAT_24 is 1.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(value = [TimeFormatType.NONE, TimeFormatType.FORMAT_12, TimeFormatType.FORMAT_24])
annotation class TimeFormatType {
    companion object {
        const val NONE = -1
        const val FORMAT_12 = 0
        const val FORMAT_24 = 1
    }
}
