/*
 * Lint-checked Int constants 0 to 2 naming three kinds of daily item.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(DailyItemType.ITEM_TREND, DailyItemType.ITEM_HISTOGRAM, DailyItemType.ITEM_LIST)
annotation class DailyItemType {
    companion object {
        const val ITEM_TREND = 0
        const val ITEM_HISTOGRAM = 1
        const val ITEM_LIST = 2
    }
}
