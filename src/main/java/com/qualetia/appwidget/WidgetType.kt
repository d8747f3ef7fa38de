/*
 * Declares the integer constants that identify each widget kind, with an IntDef so lint limits
 * annotated ints to these values.
 */
package com.qualetia.appwidget

import androidx.annotation.IntDef

@IntDef(
    WidgetType.CLASSIC_SIZE_21,
    WidgetType.CLASSIC_SIZE_41,
    WidgetType.CLASSIC_SIZE_42,
    WidgetType.DAILY_MAX,
    WidgetType.DAILY_TRANSPARENT_MAX,
    WidgetType.CHART,
    WidgetType.NONE,
    WidgetType.NORMAL_SIZE_42,
    WidgetType.HOURLY_DAILY
)
@Retention(AnnotationRetention.RUNTIME)
annotation class WidgetType {
    companion object {
        const val CLASSIC_SIZE_21 = 0
        const val CLASSIC_SIZE_41 = 1
        const val CLASSIC_SIZE_42 = 2

        const val DAILY_MAX = 4
        const val DAILY_TRANSPARENT_MAX = 5
        const val CHART = 6


        const val NORMAL_SIZE_42 = 3

        const val HOURLY_DAILY = 7
        /**
         * Sentinel that lies outside the range 0 to 7 used by the real kinds.
         */
        const val NONE = -1
    }
}
