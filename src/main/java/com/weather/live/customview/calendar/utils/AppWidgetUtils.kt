package com.weather.live.customview.calendar.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration

object AppWidgetUtils {

    /**
     * The widget's current size in dp as (width, height). The launcher reports a range: in
     * portrait the width is the minimum and the height the maximum, in landscape the other way
     * round. A widget the launcher has not sized yet gives (0, 0).
     */
    fun getWidgetsSize(
        appWidgetManager: AppWidgetManager,
        context: Context,
        appWidgetId: Int
    ): Pair<Int, Int> {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val portrait =
            context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val width = options.getInt(
            if (portrait) AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
            else AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
        )
        val height = options.getInt(
            if (portrait) AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
            else AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
        )
        return Pair(width, height)
    }
}
