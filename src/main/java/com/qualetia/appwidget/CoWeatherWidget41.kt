/*
 * Drives a 4x1 home-screen weather widget. System update broadcasts only start a weather fetch
 * through RemoteUpdateManager. The fetched current conditions, daily forecast and location come
 * back in through redrawWidgets or redrawWidgetById, and both hand off to drawWidget, which builds
 * the complete RemoteViews. A tap on the refresh button returns as a broadcast to onReceive, which
 * swaps the button for a progress bar, schedules its return and starts another fetch. The link
 * between a widget and its location is stored in AppSettings by widget id, and onDeleted clears
 * it.
 */
package com.qualetia.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import com.obbenex.weather.R
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.delayRun
import com.util.TimeUtils
import com.util.WeatherUtils
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager
import java.util.Locale
import kotlin.math.roundToInt

class CoWeatherWidget41 : AppWidgetProvider() {
    /**
     * The given ids are ignored: every system update just starts the fetch task with false, and
     * drawing is left to the redraw methods.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.apply {
            action?.let {
                // super.onReceive runs for every non-null action, so the standard widget
                // broadcasts still reach onUpdate, onEnabled and onDeleted; an intent with no
                // action skips the super call entirely.
                when (action) {
                    ACTION_WIDGET_REFRESH -> {
                        // The default of -1 and the check for a positive id reject an intent
                        // without the extra, and also id 0, which AppWidgetManager uses as its
                        // invalid id.
                        val appWidgetId = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                        if (appWidgetId > 0) {
                            updateRefreshState(context, appWidgetId)
                            // The button is restored on the delayRun timer of 2000L, not when the
                            // update task started below finishes.
                            Runnable {
                                updateRefreshCompletedState(context, appWidgetId)
                            }.delayRun(2000L)
                            RemoteUpdateManager.startWeatherUpdateTask(false)
                        }
                    }
                }
                super.onReceive(context, intent)
            }
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Android calls onEnabled only when the first instance of this provider is placed, so this
        // event is logged once, not once per widget.
        AnalysisUtils.logEvent("widget_add_41")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_41")
        // The key is read before it is cleared, since clearing first would lose it; a null key
        // means the widget had no bound location, so there is nothing to pass on for cancelling.
        for (appWidgetId in appWidgetIds) {
            val key = AppSettings.getWidgetLocationKey(appWidgetId)
            AppSettings.saveWidgetLocationKey(appWidgetId, null)
            if (key != null) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(key)
            }
        }
    }

    companion object {
        /**
         * This string only has to match between bindClickListener and onReceive; changing it
         * leaves widgets already on screen with pending intents that onReceive no longer
         * recognises, until they are redrawn.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.ClassicWeatherWidget41.REFRSH"
        fun bindClickListener(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
            // The widget id is used as the request code so that each widget gets its own
            // PendingIntent; with one shared code, FLAG_UPDATE_CURRENT would overwrite the extra,
            // and every button would refresh the last id bound.
            val refreshIntent = PendingIntent.getBroadcast(
                context, appWidgetId,
                Intent(context, CoWeatherWidget41::class.java)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .setAction(ACTION_WIDGET_REFRESH),
                getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, refreshIntent)
        }

        fun updateRefreshState(context: Context, appWidgetId: Int) {
            // partiallyUpdateAppWidget merges only these two visibility changes into the views
            // already shown, so the drawn weather data stays in place.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x1_transparent)
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            mAppWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }

        /**
         * Mirror of updateRefreshState: hides the spinner and shows the button again through a
         * partial update.
         */
        fun updateRefreshCompletedState(context: Context, appWidgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x1_transparent)
            remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            mAppWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }

        fun redrawWidgets(
            context: Context, current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, locationModel: LocationBean
        ) {
            // 更新所有 key 为 null 的 widget
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            // Only widgets without a stored location key are drawn with this data; for example,
            // with ids 5, 7 and 9 where only 7 has a key, 5 and 9 are redrawn and 7 is left alone.
            val appWidgetIds = mAppWidgetManager.getAppWidgetIds(
                ComponentName(context, CoWeatherWidget41::class.java)
            )
            val nullKeyWidgetIds = mutableListOf<Int>()
            for (appWidgetId in appWidgetIds) {
                if (AppSettings.getWidgetLocationKey(appWidgetId) == null) {
                    nullKeyWidgetIds.add(appWidgetId)
                }
            }
            for (appWidgetId in nullKeyWidgetIds) {
                drawWidget(context, appWidgetId, current, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            appWidgetId: Int,
        ) {
            // 更新指定的 widget
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = mAppWidgetManager.getAppWidgetIds(
                ComponentName(context, CoWeatherWidget41::class.java)
            )
            // The id is drawn only if it is still a placed instance of this provider; a deleted id
            // or an id from another provider is skipped without any error.
            var targetWidgetId: Int? = null
            for (id in appWidgetIds) {
                if (id == appWidgetId) {
                    targetWidgetId = id
                    break
                }
            }
            if (targetWidgetId != null) {
                drawWidget(context, targetWidgetId, resource, dailyDataResouce, locationModel)
            }
        }

        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            // updateAppWidget at the end replaces the whole view tree, so every view and click
            // handler has to be set again here rather than carried over.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x1_transparent)

            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            // The setting hides the whole ly_progress container, which holds both the button and
            // the spinner.
            if (AppSettings.isHideWidgetRefresh) {
                remoteViews.setViewVisibility(R.id.ly_progress, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.ly_progress, View.VISIBLE)
            }
            // The alpha fraction is scaled to 0–255 and truncated, so 0.5 gives 127: a black
            // background at that opacity.
            val bgColor = Color.argb(
                (WidgetConfigs.classicConfig41.getBackgroundAlpha(appWidgetId) * 255).toInt(),
                0,
                0,
                0
            )
            remoteViews.setInt(R.id.widget_root, "setBackgroundColor", bgColor)

            //设置时区
            val timeZoneBean = locationModel.timeZone
            // The clocks are given the location's time zone so that they show local time there;
            // with no zone or no name they keep the device zone.
            timeZoneBean?.let {
                val name = it.name
                if (name != null) {
                    remoteViews.setString(R.id.tc_date, "setTimeZone", name)
                    remoteViews.setString(R.id.tc_time_ap, "setTimeZone", name)
                    remoteViews.setString(R.id.tc_time, "setTimeZone", name)
                }
            }
            remoteViews.setTextViewText(R.id.tv_location, " | ${locationModel.locationName}")
            //设置时间
            if (AppSettings.dateFormatType == 0) {
                remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EE, dd MMM")
                remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EE, dd MMM")
            } else {
                remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EE, MMM dd")
                remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EE, MMM dd")
            }
            // TextClock picks a format from the device's 24-hour setting, so both get the same
            // pattern to make TimeUtils decide. In 24-hour mode kk runs from 1 to 24 and the AM/PM
            // clock is blanked.
            if (TimeUtils.isTimeFormat12()) {
                remoteViews.setCharSequence(R.id.tc_time, "setFormat12Hour", "h:mm")
                remoteViews.setCharSequence(R.id.tc_time, "setFormat24Hour", "h:mm")
                remoteViews.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "aa")
                remoteViews.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "aa")
            } else {
                remoteViews.setCharSequence(R.id.tc_time, "setFormat12Hour", "kk:mm")
                remoteViews.setCharSequence(R.id.tc_time, "setFormat24Hour", "kk:mm")
                remoteViews.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "")
                remoteViews.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "")
            }

            // 今日最低/最高温度
            if (!dailyDataResouce.dailyForecasts.isEmpty()) {
                val forecastItemBean = dailyDataResouce.dailyForecasts[0] as DailyForecastItemBean
                if (AppSettings.tempUnitType == 0) {
                    // %d needs integer values, so the min/max getters must return integral types
                    // or String.format throws.
                    val minMaxTemperature = String.format(
                        Locale.getDefault(), "%d° ~ %d °",
                        forecastItemBean.getTempMinC(), forecastItemBean.getTempMaxC()
                    )
                    remoteViews.setTextViewText(R.id.tv_temp_max_min, minMaxTemperature)
                } else {
                    val minMaxTemperature = String.format(
                        Locale.getDefault(), "%d° ~ %d °",
                        forecastItemBean.getTempMinF(), forecastItemBean.getTempMaxF()
                    )
                    remoteViews.setTextViewText(R.id.tv_temp_max_min, minMaxTemperature)
                }

            }
            //设置实时数据
            val weatherIcon = WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime)
            remoteViews.setImageViewResource(R.id.img_icon, weatherIcon)
            remoteViews.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            // Unit type 0 selects the Celsius getters and any other value selects Fahrenheit.
            // roundToInt breaks ties towards positive infinity: 21.5 becomes 22 and -3.5 becomes
            // -3.
            if (AppSettings.tempUnitType == 0) {
                remoteViews.setTextViewText(R.id.tv_temp, "" + current.tempC.roundToInt() + "°")
                remoteViews.setTextViewText(R.id.tv_feels_like, context.getString(R.string.st_real_feel_format, "" + Math.round(current.getRealFeelTempC())))
            } else {
                remoteViews.setTextViewText(R.id.tv_temp, "" + current.tempF.roundToInt() + "°")
                remoteViews.setTextViewText(R.id.tv_feels_like, context.getString(R.string.st_real_feel_format, "" + Math.round(current.getRealFeelTempF())))
            }
            //设置Click事件
            remoteViews.setOnClickPendingIntent(
                R.id.widget_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )
            // The refresh click has to be bound again on every full draw, because the new
            // RemoteViews would otherwise replace the earlier pending intent with none.
            bindClickListener(context, remoteViews, appWidgetId)
            //刷新Widget
            mAppWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

    }
}
