/*
 * Renders a 2x2 round weather widget. It shows the location name, a background image chosen per
 * instance, today's maximum and minimum, a weather icon and the current temperature. Data arrives
 * through redrawWidgets (instances with no stored location key) or redrawWidgetById (one bound
 * instance), and both hand it to drawWidget. drawWidget builds a complete RemoteViews, replacing
 * whatever the instance showed before. A tap on the refresh button sends a broadcast back to this
 * provider. onReceive then shows a progress bar, restores the button after two seconds and starts
 * the weather update task, which onUpdate also starts.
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
import com.util.WeatherUtils
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager
import kotlin.math.roundToInt

class WeatherRoundWidget22 : AppWidgetProvider() {

    companion object {
        /**
         * This constant is both the action put on the refresh intent and the action that onReceive
         * matches, so they cannot drift apart.
         */
        private val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.WeatherWidgetRound22.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            val widgetUpdate = Intent(context, WeatherRoundWidget22::class.java)
            widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            widgetUpdate.action = ACTION_WIDGET_REFRESH
            // Using widgetId as the request code keeps one PendingIntent per instance. Without it,
            // FLAG_UPDATE_CURRENT would rewrite a shared intent's id extra.
            val pendingUpdate =
                PendingIntent.getBroadcast(context, widgetId, widgetUpdate, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, pendingUpdate)
        }

        /**
         * This changes only visibility, through a partial update, so the rest of the drawn content
         * stays.
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_round)
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        /**
         * onReceive calls this 2000 ms after a refresh tap to undo updateRefreshState.
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_round)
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
            val ids = widgetManager.getAppWidgetIds(ComponentName(context, WeatherRoundWidget22::class.java))
            // Nothing is drawn unless widgetId belongs to an instance currently bound to this
            // provider.
            ids.firstOrNull { it == widgetId }?.run {
                drawWidget(context, this, resource, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgets(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(ComponentName(context, WeatherRoundWidget22::class.java))
            // Instances that have a location key stored are left untouched.
            ids.filter { AppSettings.getWidgetLocationKey(it) == null } //跟随地理位置
                    .forEach { drawWidget(context, it, resource, dailyDataResouce, locationModel) }
        }

        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {

            // This is a full update. Views not set below show the layout's defaults.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_round)
            val appWidgetManager = AppWidgetManager.getInstance(context)

            remoteViews.setViewVisibility(R.id.ly_progress, if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)

            // The background image resource is looked up per instance id, so instances can differ.
            remoteViews.setTextViewText(R.id.tv_location, locationModel.locationName)

            // 背景
            remoteViews.setInt(R.id.widget_root, "setBackgroundResource", WidgetConfigs.roundBgConfig.getRoundBackgroundId(appWidgetId))

            // With an empty forecast list, the max/min views are not set and keep the layout's
            // defaults.
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                // Entry 0 is used as today. The max/min getters are shown as returned, without the
                // rounding applied to the current temperature.
                val todayWeather = dailyDataResouce.dailyForecasts[0]
                if(AppSettings.tempUnitType == 0) {
                    remoteViews.setTextViewText(R.id.tv_max_temp, "${todayWeather.getTempMaxC()}°")
                    remoteViews.setTextViewText(R.id.tv_min_temp, "${todayWeather.getTempMinC()}°")
                }else {
                    remoteViews.setTextViewText(R.id.tv_max_temp, "${todayWeather.getTempMaxF()}°")
                    remoteViews.setTextViewText(R.id.tv_min_temp, "${todayWeather.getTempMinF()}°")
                }
            }
            // 一、今天：大图标
            remoteViews.setImageViewResource(R.id.img_icon, WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime))
            remoteViews.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            // 当前气温
            if (AppSettings.tempUnitType == 0) {
                // tempUnitType 0 means Celsius. roundToInt turns 18.5 into 19 and 18.4 into 18.
                remoteViews.setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
            } else {
                remoteViews.setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
            }

            // The whole widget opens the home screen, while bindClickListener gives the refresh
            // button its own broadcast.
            remoteViews.setOnClickPendingIntent(R.id.widget_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))
            bindClickListener(context, remoteViews, appWidgetId)

            // This replaces the progress state that a refresh tap set.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Both a null intent and a null action skip super.onReceive.
        if (intent == null) return
        if (intent.action != null) {
            when (intent.action) {
                ACTION_WIDGET_REFRESH -> {
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                    // An id of -1 means the extra was missing. Only positive ids trigger a
                    // refresh.
                    if (appWidgetId > 0) {
                        updateRefreshState(context, appWidgetId)
                        Runnable {
                            updateRefreshCompletedState(context, appWidgetId)
                        }.delayRun(2000L)
                        // The update runs independently. The 2000 ms restore above does not wait
                        // for it.
                        RemoteUpdateManager.startWeatherUpdateTask(false)
                    }
                }
            }
            super.onReceive(context, intent)
        }
    }

    /**
     * A periodic update only starts the weather task. Drawing happens later through drawWidget.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Called once, when the first instance of this provider is placed.
        AnalysisUtils.logEvent("widget_add_round22")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_round22")
        appWidgetIds.forEach { id ->
            val locationKey = AppSettings.getWidgetLocationKey(id)
            // The key is captured before clearing, so it can still be passed to
            // cancelWidgetTaskIfNonKey.
            AppSettings.saveWidgetLocationKey(id, null)
            if (null != locationKey) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(locationKey)
            }
        }
    }
}
