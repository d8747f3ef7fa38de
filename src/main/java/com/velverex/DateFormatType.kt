/*
 * Lint-checked Int constants for date order patterns; NONE is -1, outside the 0 to 2 range of the
 * formats.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    value = [DateFormatType.NONE, DateFormatType.DD_MM_YYYY, DateFormatType.MM_DD_YYYY, DateFormatType.YYYY_MM_DD]
)
annotation class DateFormatType {
    companion object {
        const val NONE = -1
        const val DD_MM_YYYY = 0
        const val MM_DD_YYYY = 1
        const val YYYY_MM_DD = 2
    }
}
