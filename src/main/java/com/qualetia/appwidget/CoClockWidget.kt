/*
 * Runs a home-screen clock widget that shows the time and date for a location, that location's
 * current weather and the day's min/max temperature, plus a refresh button. Weather data comes in
 * through redrawWidgets or redrawWidgetById, and both hand off to drawWidget, which builds a
 * complete widget_clock RemoteViews and pushes it with updateAppWidget. The refresh button sends a
 * broadcast back to onReceive. That swaps the button for a progress bar, schedules the swap back
 * after 2000 ms and starts a weather update task; these toggles use partiallyUpdateAppWidget so
 * the drawn content stays. AppSettings holds the per-widget location keys and display preferences
 * that are read while drawing and cleared on delete.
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
import com.service.weather.api.forecast.DailyForecastItemBean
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

import java.util.Locale

import kotlin.math.roundToInt

class CoClockWidget : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent?) {
        // With a null intent or null action nothing runs, not even super.onReceive, so the base
        // class dispatches no lifecycle callback for such a broadcast.
        if (intent != null && intent.action != null) {
            if (intent.action == ACTION_WIDGET_REFRESH) {
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                // The -1 default marks a missing extra. Any id of 0 or below is ignored, so no
                // spinner or update task starts for it.
                if (appWidgetId > 0) {
                    updateRefreshState(context, appWidgetId)
                    // The button comes back after a fixed 2 s whether or not the update task has
                    // finished. The spinner is shown before the task is started.
                    Runnable {
                        updateRefreshCompletedState(context, appWidgetId)
                    }.delayRun(2000)
                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
            // Every intent with an action, refresh included, goes on to AppWidgetProvider, which
            // routes system broadcasts to onUpdate, onEnabled and onDeleted.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Nothing is drawn here. Like the refresh path, this only starts the weather update task
        // with false.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Android calls onEnabled when the first instance of this provider is placed, so this
        // event is logged once per first placement, not once per widget.
        AnalysisUtils.logEvent("widget_add_clock")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_clock")
        // The stored key is read before it is cleared so the old value can still be passed to
        // cancelWidgetTaskIfNonKey. Swapping the next two lines would pass null and skip the
        // cancel.
        appWidgetIds.forEach {
            AppSettings.apply {
                val key = getWidgetLocationKey(it)
                saveWidgetLocationKey(it, null)
                key?.let { it1 -> RemoteUpdateManager.cancelWidgetTaskIfNonKey(it1) }
            }
        }
    }

    companion object {
        /**
         * 绑定点击事件
         */
        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            // Using widgetId as the request code gives each widget its own PendingIntent. With a
            // shared code, FLAG_UPDATE_CURRENT would overwrite the extra, and every button would
            // refresh the last bound id.
            remoteViews.setOnClickPendingIntent(
                R.id.btn_refresh,
                PendingIntent.getBroadcast(
                    context,
                    widgetId,
                    Intent(context, CoClockWidget::class.java)
                        .setAction(ACTION_WIDGET_REFRESH)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
        }

        /**
         * The partial update merges only these two visibility changes into the views already
         * shown, so the time and weather stay on screen.
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            val rv = RemoteViews(context.packageName, R.layout.widget_clock)
            rv.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            rv.setViewVisibility(R.id.btn_refresh, View.GONE)
            val appWidgetManger = AppWidgetManager.getInstance(context)
            appWidgetManger.partiallyUpdateAppWidget(widgetId, rv)
        }

        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val rv = RemoteViews(context.packageName, R.layout.widget_clock)
            rv.setViewVisibility(R.id.progress_bar, View.GONE)
            rv.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            val appWidgetManger = AppWidgetManager.getInstance(context)
            appWidgetManger.partiallyUpdateAppWidget(widgetId, rv)
        }

        /**
         * The widget is drawn only if widgetId is still registered to this provider. An id that is
         * no longer registered is silently ignored.
         */
        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            widgetId: Int
        ) {
            val appWidgetManagerK = AppWidgetManager.getInstance(context)
            val ids = appWidgetManagerK.getAppWidgetIds(ComponentName(context, CoClockWidget::class.java))
            ids.firstOrNull {
                it == widgetId
            }?.let {
                drawWidget(context, it, resource, dailyDataResouce, locationModel)
            }
        }

        /**
         * 刷新所有widget
         */
        fun redrawWidgets(
            context: Context,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val appWidgetManagerK = AppWidgetManager.getInstance(context)
            val ids = appWidgetManagerK.getAppWidgetIds(ComponentName(context, CoClockWidget::class.java))

            // Only widgets with no saved location key get this shared data. Widgets that have a
            // key are left untouched by this call.
            ids.filter {
                (AppSettings.getWidgetLocationKey(it) == null)
            }.forEach {
                drawWidget(context, it, current, dailyDataResouce, locationModel)
            }
        }

        /**
         * 更新widget
         */
        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val rv = RemoteViews(context.packageName, R.layout.widget_clock)

            val appWidgetManger = AppWidgetManager.getInstance(context)
            rv.setViewVisibility(
                R.id.ly_progress,
                if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE
            )
            // If the location has no time zone, the four clocks get no zone here and keep whatever
            // zone they otherwise use.
            val timeZone = locationModel.timeZone?.name
            if (timeZone != null) {
                rv.setString(R.id.tc_date, "setTimeZone", timeZone)
                rv.setString(R.id.tv_hour, "setTimeZone", timeZone)
                rv.setString(R.id.tc_munite, "setTimeZone", timeZone)
                rv.setString(R.id.tc_time_ap, "setTimeZone", timeZone)
            }
            rv.setTextViewText(R.id.tv_city_sense, locationModel.locationName)

            // A value of 0 puts the day first, e.g. 5 March shows "05/03   Tue"; any other value
            // gives "03/05   Tue". The 12- and 24-hour formats get the same pattern so the system
            // clock setting has no effect.
            if (AppSettings.dateFormatType == 0) {
                rv.setCharSequence(R.id.tc_date, "setFormat12Hour", "dd/MM   EE")
                rv.setCharSequence(R.id.tc_date, "setFormat24Hour", "dd/MM   EE")
            } else {
                rv.setCharSequence(R.id.tc_date, "setFormat12Hour", "MM/dd   EE")
                rv.setCharSequence(R.id.tc_date, "setFormat24Hour", "MM/dd   EE")
            }

            // In 12-hour mode, "hh" gives 01–12 and "aa" gives AM/PM. Otherwise "kk" counts hours
            // 1–24, so 00:30 shows "24", and the AM/PM clock gets an empty format.
            if (TimeUtils.isTimeFormat12()) {
                rv.setCharSequence(R.id.tv_hour, "setFormat12Hour", "hh")
                rv.setCharSequence(R.id.tv_hour, "setFormat24Hour", "hh")
                rv.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "aa")
                rv.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "aa")
            } else {
                rv.setCharSequence(R.id.tv_hour, "setFormat12Hour", "kk")
                rv.setCharSequence(R.id.tv_hour, "setFormat24Hour", "kk")
                rv.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "")
                rv.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "")
            }
            // Tapping the time fires the intent from getAlaramsIntent. Every widget uses request
            // code 0 for it.
            rv.setOnClickPendingIntent(
                R.id.widget_time,
                PendingIntent.getActivity(
                    context,
                    0,
                    IntentUtils.getAlaramsIntent(),
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
            // An empty forecast list leaves the min/max text as it is in the layout. Index 0 is
            // used as the current day.
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                val dailyForecastBean = dailyDataResouce.dailyForecasts[0] as DailyForecastItemBean?
                if (AppSettings.tempUnitType == 0) {
                    // Minimum comes first: min 12, max 21 gives "12° / 21°". The Fahrenheit
                    // pattern below has a space before its last sign, e.g. "54° / 70 °".
                    val maxText = String.format(
                        Locale.getDefault(), "%d° / %d°", dailyForecastBean!!.getTempMinC(),
                        dailyForecastBean.getTempMaxC()
                    )
                    rv.setTextViewText(R.id.tv_temp_max_min, maxText)
                } else {
                    val minText = String.format(
                        Locale.getDefault(), "%d° / %d °", dailyForecastBean!!.getTempMinF(),
                        dailyForecastBean.getTempMaxF()
                    )
                    rv.setTextViewText(R.id.tv_temp_max_min, minText)
                }
            }

            rv.setImageViewResource(
                R.id.img_weather_icon_sense,
                WeatherUtils.getRealWeatherImage(current.iconId, current.isDayTime)
            )
            rv.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            // A tempUnitType of 0 shows Celsius; any other value shows Fahrenheit. roundToInt
            // rounds ties upward (21.5 gives "22°") and throws on NaN.
            if (AppSettings.tempUnitType == 0) {
                rv.setTextViewText(R.id.tv_temp_value_sense, current.tempC.roundToInt().toString() + "°")
            } else {
                rv.setTextViewText(R.id.tv_temp_value_sense, current.tempF.roundToInt().toString() + "°")
            }
            // 跳转首页
            rv.setOnClickPendingIntent(
                R.id.view_widget_root_sense, HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )

            // updateAppWidget replaces the widget's views as a whole, so the refresh button's
            // intent must be bound again in every full redraw or the button would stop responding.
            bindClickListener(context, rv, appWidgetId)
            appWidgetManger.updateAppWidget(appWidgetId, rv)
        }

        /**
         * bindClickListener puts this action on the refresh intent and onReceive matches it. Being
         * private, it is built only inside this class.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.ClockSenseWidget.REFRSH"
    }
}
