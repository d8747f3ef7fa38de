/*
 * Renders a 4x2 weather widget with a translucent black background, live date and time clocks, a
 * location name, a weather icon and the current temperature. Weather data enters through
 * redrawWidgets, which covers every instance with no stored location key, or through
 * redrawWidgetById, which covers one instance. Both pass it to drawWidget, which builds a complete
 * RemoteViews and pushes it. A tap on the refresh button sends a broadcast back to this provider.
 * onReceive then swaps the button for a progress bar, brings the button back after two seconds and
 * starts the weather update task, which onUpdate also starts.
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

class CoWeatherWidget42 : AppWidgetProvider() {

    companion object {
        /**
         * The refresh intent built in bindClickListener and the match in onReceive both use this
         * one constant, so a tap is recognised only while both sides share it.
         */
        private val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.ClassicWeatherWidget42.REFRSH"

        private fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            val widgetUpdate = Intent(context, CoWeatherWidget42::class.java)
            widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            widgetUpdate.action = ACTION_WIDGET_REFRESH
            // The widget id is the request code, so each instance gets its own PendingIntent.
            // Intents that differ only in extras count as equal. With one shared request code,
            // FLAG_UPDATE_CURRENT would overwrite the extra, and every instance would report the
            // last drawn id.
            val pendingUpdate =
                PendingIntent.getBroadcast(context, widgetId, widgetUpdate, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, pendingUpdate)
        }

        /**
         * partiallyUpdateAppWidget merges only these two visibility changes into the views already
         * shown, so the content drawn by drawWidget stays on screen.
         */
        private fun updateRefreshState(context: Context, widgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x2_transparent)
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        /**
         * This reverses updateRefreshState. onReceive runs it after a fixed 2000 ms delay.
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x2_transparent)
            remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            widgetId: Int
        ) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(ComponentName(context, CoWeatherWidget42::class.java))
            // The widget is drawn only if widgetId is among the ids currently bound to this
            // provider. An unknown or already removed id draws nothing.
            ids.firstOrNull { it == widgetId }?.run {
                drawWidget(context, this, resource, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgets(
            context: Context,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(ComponentName(context, CoWeatherWidget42::class.java))
            // Instances that have a stored location key are skipped here.
            ids.filter { AppSettings.getWidgetLocationKey(it) == null } //跟随地理位置
                    .forEach { drawWidget(context, it, current, dailyDataResouce, locationModel) }
        }

        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            daily: DailyForecastBean,
            locationModel: LocationBean
        ) {

            // updateAppWidget replaces the whole view. Any view state not set below falls back to
            // the layout's defaults.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_4x2_transparent)
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // When the hide setting is on, the whole refresh area (button and progress bar) is
            // hidden.
            remoteViews.setViewVisibility(R.id.ly_progress, if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)

            //设置背景透明度
            val backgroundAlphaPercent = WidgetConfigs.classicConfig42.getBackgroundAlpha(appWidgetId)
            // The alpha fraction is scaled to 0–255 and truncated. For example, 0.6 gives 153, so
            // argb(153, 0, 0, 0) is black at about 60% opacity.
            remoteViews.setInt(R.id.widget_root, "setBackgroundColor", Color.argb((255 * backgroundAlphaPercent).toInt(), 0, 0, 0))

            // If the location has no time zone, zone is null. The three clocks then fall back to
            // the device's default time zone.
            val zone = locationModel.timeZone?.name
            remoteViews.setString(R.id.tc_date, "setTimeZone", zone)
            remoteViews.setString(R.id.tc_time, "setTimeZone", zone)
            remoteViews.setString(R.id.tc_time_ap, "setTimeZone", zone)

            remoteViews.setTextViewText(R.id.tv_location, locationModel.locationName)

            // Only the language code is compared, so every Japanese locale takes the first branch
            // whatever its region.
            if (Locale.getDefault().language == Locale.JAPANESE.getLanguage()) {
                //日语
                if (AppSettings.dateFormatType == 0) {
                    // The 12-hour and 24-hour formats are set to the same pattern, so the date
                    // looks the same under either system clock mode. dateFormatType 0 puts the day
                    // before the month; any other value puts the month first.
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, dd日MMMM")
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, dd日MMMM")
                } else {
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, MMMMdd日")
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, MMMMdd日")
                }
            } else {
                //其他
                if (AppSettings.dateFormatType == 0) {
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, dd MMMM")
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, dd MMMM")
                } else {
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, MMMM dd")
                    remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, MMMM dd")
                }
            }

            // A TextClock picks its 12-hour or 24-hour format from the system setting. Setting
            // both to one pattern makes the app's own 12/24-hour choice win. "h" and "aa" give a
            // 12-hour time with its AM/PM marker, and "kk" gives a 24-hour hour.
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

            // 一、今天：大图标
            remoteViews.setImageViewResource(R.id.img_icon, WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime))
            // The icon above depends on both iconId and isDayTime, so the same condition can show
            // a day or a night icon.
            remoteViews.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)

            // 当前气温
            if (AppSettings.tempUnitType == 0) {
                // tempUnitType 0 shows Celsius and any other value shows Fahrenheit. roundToInt
                // rounds halves up, so 21.5 shows "22°" and -0.5 shows "0°".
                remoteViews.setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
            } else {
                remoteViews.setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
            }

            // A tap anywhere on the widget opens the home screen. The refresh button gets its own
            // handler from bindClickListener, which takes taps on that button.
            remoteViews.setOnClickPendingIntent(R.id.widget_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))
            bindClickListener(context, remoteViews, appWidgetId)

            // This replaces everything shown for this instance, including any progress state that
            // onReceive set.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent stops here. An intent with a null action also skips super.onReceive, so
        // the standard widget callbacks are not dispatched for it.
        if (intent == null) return
        if (intent.action != null) {
            when (intent.action) {
                ACTION_WIDGET_REFRESH -> {
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                    // -1 is the fallback when the extra is missing. Only positive ids are handled.
                    if (appWidgetId > 0) {
                        updateRefreshState(context, appWidgetId)
                        // The button returns after two seconds whether or not the update task has
                        // finished.
                        Runnable {
                            updateRefreshCompletedState(context, appWidgetId)
                        }.delayRun(2000L)
                        RemoteUpdateManager.startWeatherUpdateTask(false)
                    }
                }
            }
            // super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled and
            // onDeleted. It does nothing for the custom refresh action.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A system update request does not draw anything here. It only starts the same weather
        // update task as a refresh tap.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // This runs when the first instance of this provider is added.
        AnalysisUtils.logEvent("widget_add_42")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_42")
        // The key is read before it is cleared. Clearing it first would lose the key that is
        // passed to cancelWidgetTaskIfNonKey. Instances without a key skip the cancel step.
        appWidgetIds.forEach { id ->
            val locationKey = AppSettings.getWidgetLocationKey(id)
            AppSettings.saveWidgetLocationKey(id, null)
            if (null != locationKey) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(locationKey)
            }
        }
    }
}
