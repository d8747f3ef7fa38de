/*
 * Provides a 4x2 home-screen weather widget: it starts background weather updates, shows a spinner
 * while a refresh runs, and draws the current conditions, today's min/max and clocks for a
 * location. Drawing does not happen in the provider callbacks; onUpdate and the refresh broadcast
 * only start RemoteUpdateManager's task, and the companion's redraw functions render data they are
 * given. Refresh clicks travel through a per-widget broadcast PendingIntent back into onReceive.
 * Per-widget location keys in AppSettings decide which widgets redrawWidgets touches, and
 * onDeleted clears them.
 */
package com.qualetia.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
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
import com.weather.tools.commonutil.IntentUtils
import com.work.RemoteUpdateManager

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

class CoAsWidget : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            return
        }
        when (intent.action) {
            ACTION_WIDGET_REFRESH -> {
                // The extra defaults to -1 when absent, and the check below also rejects 0, so
                // only positive ids start a refresh.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                if (appWidgetId > 0) {
                    updateRefreshState(context, appWidgetId)
                    // The spinner is hidden again after a fixed 2000 ms, whether or not the update
                    // task has finished.
                    Runnable {
                            updateRefreshCompletedState(context, appWidgetId)
                    }.delayRun(2000)

                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
        }
        // Called for every intent, including the refresh action, so the standard widget broadcasts
        // still reach onUpdate, onDeleted and onEnabled.
        super.onReceive(context, intent)
    }


    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_As")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Nothing is drawn here; the widgets keep their current views until one of the redraw
        // functions runs with fresh data.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_As")
        for (appWidgetId in appWidgetIds) {
            // The key must be read before it is cleared on the next line, or there would be
            // nothing to pass to the cancel call.
            val locationKey = AppSettings.getWidgetLocationKey(appWidgetId)
            AppSettings.saveWidgetLocationKey(appWidgetId, null)
            if (locationKey != null) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(locationKey)
            }
        }
    }


    companion object {

        private const val ACTION_WIDGET_REFRESH: String =
            "com.qualetia.appwidget.clock.AppolloWidget.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            // The widget id is the request code because intents differing only in extras match as
            // the same PendingIntent; with a shared code, every widget's button would carry one
            // id. FLAG_UPDATE_CURRENT refreshes the extras on an existing one.
            val refreshPendingIntent = PendingIntent.getBroadcast(
                context,
                widgetId,
                Intent(context, CoAsWidget::class.java)
                    .setAction(ACTION_WIDGET_REFRESH)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
                getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent)
        }

        fun updateRefreshState(context: Context, widgetId: Int) {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.widget_weather_apollo_4x2)
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A partial update merges these two visibility changes into the current views and
            // leaves text, icons and click handlers as they were.
            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.widget_weather_apollo_4x2)
            remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        fun redrawWidgetById(
            context: Context, resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, locationModel: LocationBean, widgetId: Int
        ) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Draws only if the given id is a live instance of this provider, so ids belonging to
            // other providers or removed widgets are ignored.
            val widgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, CoAsWidget::class.java))
            var currentId: Int? = null
            for (id in widgetIds) {
                if (id == widgetId) {
                    currentId = id
                    break
                }
            }
            if (currentId != null) {
                drawWidget(context, currentId, resource, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgets(
            context: Context, current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, locationModel: LocationBean
        ) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, CoAsWidget::class.java))
            val currentIds: ArrayList<Int> = ArrayList()
            for (appWidgetId in widgetIds) {
                // Only widgets with no location key of their own are redrawn with the passed
                // location; widgets bound to a specific key are skipped.
                if (AppSettings.getWidgetLocationKey(appWidgetId) == null) {
                    currentIds.add(appWidgetId)
                }
            }
            for (appWidgetId in currentIds) {
                drawWidget(context, appWidgetId, current, dailyDataResouce, locationModel)
            }
        }

        fun drawWidget(
            context: Context, appWidgetId: Int,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            // updateAppWidget at the end replaces the whole view, so every visibility, text and
            // click handler must be set here again, including the refresh button bound below.
            val remoteViews =
                RemoteViews(context.packageName, R.layout.widget_weather_apollo_4x2)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val calendar = Calendar.getInstance()
            remoteViews.setViewVisibility(
                R.id.ly_progress,
                if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE
            )
            // The zone is applied only when it has a name; otherwise the clocks and the calendar
            // keep the device default zone.
            locationModel.timeZone?.name?.let {
                remoteViews.setString(R.id.widget_minite, "setTimeZone", "$it")
                remoteViews.setString(R.id.time_up, "setTimeZone", "$it")
                remoteViews.setString(R.id.time_down, "setTimeZone", "$it")
                remoteViews.setString(R.id.tc_widget_hour, "setTimeZone", "$it")
                remoteViews.setString(R.id.tc_date, "setTimeZone", "$it")
                calendar.timeZone =
                    locationModel.timeZone?.timeZone ?: TimeZone.getDefault()
            }
            // AM_PM is 0 before noon in the calendar's zone; for example 09:15 shows time_up and
            // 15:40 shows time_down.
            if (calendar.get(Calendar.AM_PM) == 0) {
                remoteViews.setViewVisibility(R.id.time_up, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.time_down, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.time_up, View.GONE)
                remoteViews.setViewVisibility(R.id.time_down, View.VISIBLE)
            }
            remoteViews.setTextViewText(R.id.tv_city, locationModel.locationName)

            // The same pattern is set for both 12- and 24-hour modes so the date looks identical
            // whatever the system setting; type 0 gives day first, as 05/03, and any other value
            // gives month first, as 03/05.
            if (AppSettings.dateFormatType == 0) {
                remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "dd/MM   EE")
                remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "dd/MM   EE")
            } else {
                remoteViews.setCharSequence(R.id.tc_date, "setFormat12Hour", "MM/dd   EE")
                remoteViews.setCharSequence(R.id.tc_date, "setFormat24Hour", "MM/dd   EE")
            }

            // hh gives a two-digit 12-hour value and kk a 24-hour one, each set for both clock
            // modes so the app setting wins over the system one.
            if (TimeUtils.isTimeFormat12()) {
                remoteViews.setCharSequence(R.id.tc_widget_hour, "setFormat12Hour", "hh")
                remoteViews.setCharSequence(R.id.tc_widget_hour, "setFormat24Hour", "hh")
            } else {
                remoteViews.setCharSequence(R.id.tc_widget_hour, "setFormat12Hour", "kk")
                remoteViews.setCharSequence(R.id.tc_widget_hour, "setFormat24Hour", "kk")
            }

            remoteViews.setOnClickPendingIntent(
                R.id.widget_minite, PendingIntent.getActivity(
                    context, 0, IntentUtils.getAlaramsIntent(),
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.tc_widget_hour, PendingIntent.getActivity(
                    context, 0, IntentUtils.getAlaramsIntent(),
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
            // With no forecast days the min/max text is not set and shows whatever the layout
            // defines; otherwise only the first day is used.
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                val dailyData = dailyDataResouce.dailyForecasts[0]
                // tempUnitType 0 selects Celsius values; any other value selects Fahrenheit, both
                // here and for the current temperature below.
                if (AppSettings.tempUnitType == 0) {
                    val minMax = String.format(
                        Locale.getDefault(), "%d°/%d °", dailyData.getTempMinC(),
                        dailyData.getTempMaxC()
                    )
                    remoteViews.setTextViewText(R.id.tv_max_min, minMax)
                } else {
                    val minMax = String.format(
                        Locale.getDefault(),
                        "%d°/%d °", dailyData.getTempMinF(), dailyData.getTempMaxF()
                    )
                    remoteViews.setTextViewText(R.id.tv_max_min, minMax)
                }
            }
            remoteViews.setImageViewResource(
                R.id.img_icon,
                WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime)
            )
            remoteViews.setTextViewText(R.id.tv_des, current.weatherDesc)
            if (AppSettings.tempUnitType == 0) {
                // roundToInt rounds half up, so 21.5 shows 22° and 21.4 shows 21°; it throws if
                // the temperature is NaN.
                remoteViews.setTextViewText(
                    R.id.tv_temp,
                    "${current.tempC.roundToInt()}°"
                )
            } else {
                remoteViews.setTextViewText(
                    R.id.tv_temp,
                    "${current.tempF.roundToInt()}°"
                )
            }
            val mainPendingIntent =
                HomeActivity.getPendingIntent(
                    context,
                    "ACTION_WIDGET"
                )
            remoteViews.setOnClickPendingIntent(R.id.view_root, mainPendingIntent)
            // Bound last, before the full update, so the refresh button in the new view still
            // sends this widget's own id.
            bindClickListener(context, remoteViews, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }
}
