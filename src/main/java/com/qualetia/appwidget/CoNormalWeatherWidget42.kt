/*
 * Drives a 4x2 home-screen weather widget: it renders current conditions, today's low and high, a
 * clock, a date and a location name into RemoteViews, and offers a refresh button. System
 * broadcasts reach onReceive and onUpdate, which only start a weather update task through
 * RemoteUpdateManager. Weather data is then passed into the redraw methods, and each of them ends
 * in drawWidget, which builds the complete view for one widget id. The refresh button and the
 * progress bar are switched through partial updates on the same layout. drawWidget binds the
 * button's PendingIntent again on every full draw, because updateAppWidget replaces the whole
 * view.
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
import com.weather.live.customview.calendar.utils.AppWidgetUtils
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager

import java.util.Locale

import kotlin.math.roundToInt

class CoNormalWeatherWidget42 : AppWidgetProvider() {

    /**
     * Handles the custom refresh action first, then always falls through to super, which
     * dispatches the standard widget broadcasts to onUpdate, onEnabled and onDeleted; returning
     * early there would stop those callbacks.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            return
        }
        when (intent.action) {
            ACTION_WIDGET_REFRESH -> {
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                // The extra defaults to -1 when it is missing, and 0 is
                // AppWidgetManager.INVALID_APPWIDGET_ID, so only positive ids go on to refresh.
                if (widgetId > 0) {
                    // Shows the spinner at once; the delayed runnable below brings the button back
                    // after 2000 ms whether or not the update task has finished.
                    updateRefreshState(context, widgetId)

                    // Restore the refresh button after a short delay
                    Runnable {
                        updateRefreshCompletedState(context, widgetId)
                    }.delayRun(2000L)

                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
        }
        super.onReceive(context, intent)
    }

    /**
     * No views are built here; this only starts the same update task that the refresh button
     * starts.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        RemoteUpdateManager.startWeatherUpdateTask(false)
    }


    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_normal42")
    }

    /**
     * For each removed id the stored location key is read before it is cleared, since clearing
     * first would lose it; ids that had no key (those following the current location) skip the
     * cancel call.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_normal42")

        for (appWidgetId in appWidgetIds) {
            val oldKey = AppSettings.getWidgetLocationKey(appWidgetId)
            AppSettings.saveWidgetLocationKey(appWidgetId, null)
            oldKey?.let {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(oldKey)
            }
        }
    }

    companion object {

        /**
         * onReceive matches this exact string against the action that bindClickListener puts on
         * the broadcast, so the two must stay identical.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.NormalWeatherWidget42.REFRSH"

        /**
         * Using widgetId as the request code keeps one PendingIntent per widget; Intent equality
         * ignores extras, so with a shared request code FLAG_UPDATE_CURRENT would overwrite the id
         * and every button would refresh the last widget bound.
         */
        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            remoteViews.setOnClickPendingIntent(
                R.id.btn_refresh, PendingIntent.getBroadcast(
                    context,
                    widgetId,
                    Intent(context, CoNormalWeatherWidget42::class.java).setAction(
                        ACTION_WIDGET_REFRESH
                    ).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId
                    ), getIntentPendingFlagCompat( PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
        }

        /**
         * partiallyUpdateAppWidget merges only these visibility changes into the widget's current
         * views, so this layout must be the one drawWidget uses, or the ids won't exist.
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            val updateViews = RemoteViews(context.packageName, R.layout.widget_4x2_default)
            updateViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            updateViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, updateViews)
        }

        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val updateViews = RemoteViews(context.packageName, R.layout.widget_4x2_default)
            updateViews.setViewVisibility(R.id.progress_bar, View.GONE)
            updateViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, updateViews)
        }

        /**
         * Draws only if widgetId is still installed for this provider; for example, an id that has
         * since been removed finds no match and nothing is drawn.
         */
        fun redrawWidgetById(
            context: Context, 
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, 
            locationModel: LocationBean,
            widgetId: Int
        ) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    CoNormalWeatherWidget42::class.java
                )
            )

            appWidgetIds.firstOrNull { it == widgetId }?.let {
                drawWidget(context, it, resource, dailyDataResouce, locationModel)
            }
        }

        /**
         * Redraws only the widgets with no stored location key; widgets pinned to their own
         * location are left untouched here.
         */
        fun redrawWidgets(
            context: Context,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    CoNormalWeatherWidget42::class.java
                )
            )
            // Only widgets without their own location follow the current location
            val glocation = mutableListOf<Int>()
            appWidgetIds.forEach {
                if (AppSettings.getWidgetLocationKey(it) == null) {
                    glocation.add(it)
                }
            }
            glocation.forEach {
                drawWidget(context, it, current, dailyDataResouce, locationModel)
            }
        }

        fun drawWidget(
            context: Context, 
            appWidgetId: Int, 
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            AppWidgetUtils.getWidgetsSize(
                appWidgetManager,
                context,
                appWidgetId
            )

            val views = RemoteViews(context.packageName, R.layout.widget_4x2_default)
            // Hides the whole refresh area when the user has turned refresh off in settings.
            views.setViewVisibility(
                R.id.ly_progress,
                if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE
            )

            // These calls invoke methods by name, so the target views must have setTimeZone and
            // setFormat12Hour/setFormat24Hour, as TextClock does; with no time zone, the clocks
            // keep the zone they already had.
            locationModel.timeZone?.name?.let {
                views.setString(R.id.tc_date, "setTimeZone", it)
                views.setString(R.id.tc_time, "setTimeZone", it)
                views.setString(R.id.tc_time_ap, "setTimeZone", it)
            }
            views.setTextViewText(
                R.id.tv_location, locationModel.locationName
            )
            // Type 0 gives day-before-month, e.g. "Monday, 05 March"; any other value gives
            // "Monday, March 05". Both patterns are set to the same text so the device's 24-hour
            // setting does not change the date.
            if (AppSettings.dateFormatType == 0) {
                views.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, dd MMMM")
                views.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, dd MMMM")
            } else {
                views.setCharSequence(R.id.tc_date, "setFormat12Hour", "EEEE, MMMM dd")
                views.setCharSequence(R.id.tc_date, "setFormat24Hour", "EEEE, MMMM dd")
            }
            // The app's own 12-hour preference overrides the system one by setting both patterns
            // alike; 12-hour splits "h:mm" and the AM/PM marker across two views, while 24-hour
            // uses "kk" (hours 1–24, so midnight reads 24:00) and blanks the marker.
            if (TimeUtils.isTimeFormat12()) {
                views.setCharSequence(R.id.tc_time, "setFormat12Hour", "h:mm")
                views.setCharSequence(R.id.tc_time, "setFormat24Hour", "h:mm")
                views.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "aa")
                views.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "aa")
            } else {
                views.setCharSequence(R.id.tc_time, "setFormat12Hour", "kk:mm")
                views.setCharSequence(R.id.tc_time, "setFormat24Hour", "kk:mm")
                views.setCharSequence(R.id.tc_time_ap, "setFormat12Hour", "")
                views.setCharSequence(R.id.tc_time_ap, "setFormat24Hour", "")
            }

            // for max/min tem
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                val model = dailyDataResouce.dailyForecasts[0]
                if (AppSettings.tempUnitType == 0) {
                    views.setTextViewText(
                        R.id.tv_temp_max_min,
                        String.format(Locale.getDefault(), "%d° / %d °", model.getTempMinC(), model.getTempMaxC())
                    )
                } else {
                    views.setTextViewText(
                        R.id.tv_temp_max_min,
                        String.format(Locale.getDefault(), "%d° / %d °", model.getTempMinF(), model.getTempMaxF())
                    )
                }
            }
            views.setImageViewResource(R.id.img_icon, WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime))
            // The stored fraction is scaled to 0–255 and truncated; 0.5 gives 127, 0.04 gives 10
            // and hides both images, and 0.05 gives 12 and keeps them.
            var bgAlpha: Int = (WidgetConfigs.normalConfig.getBackgroundAlpha(appWidgetId) * 255).toInt()
            views.setImageViewResource(
                R.id.img_bg,
                WeatherUtils.getWidgetWeatherBackggound(current.iconId, current.isDayTime)
            )
            // Nearly transparent backgrounds are hidden entirely
            if (bgAlpha <= 10) {
                views.setViewVisibility(R.id.img_bg, View.GONE)
                views.setViewVisibility(R.id.img_shadow, View.GONE)
            } else {
                views.setViewVisibility(R.id.img_bg, View.VISIBLE)
                views.setViewVisibility(R.id.img_shadow, View.VISIBLE)
                views.setInt(R.id.img_bg, "setAlpha", bgAlpha)
                views.setInt(R.id.img_shadow, "setAlpha", bgAlpha)
            }

            views.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            if (AppSettings.tempUnitType == 0) {
                // roundToInt rounds halves up, so 21.5 °C shows as "22°"; the unit letter sits in
                // a separate view.
                views.setTextViewText(R.id.tv_temp, current.tempC.roundToInt().toString() + "°")
                views.setTextViewText(R.id.tv_temp_unit, "C")
            } else {
                views.setTextViewText(R.id.tv_temp, current.tempF.roundToInt().toString() + "°")
                views.setTextViewText(R.id.tv_temp_unit, "F")
            }
            // A tap anywhere on the widget opens HomeActivity, while the refresh button, bound
            // next, keeps its own broadcast.
            views.setOnClickPendingIntent(
                R.id.widget_root,
                HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )

            bindClickListener(context, views, appWidgetId)
            // Replaces the widget's entire view, so everything set by the partial updates is reset
            // to what was built here.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
