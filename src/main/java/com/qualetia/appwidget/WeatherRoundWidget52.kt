/*
 * Runs a 5x2 round home-screen weather widget: the provider handles system lifecycle broadcasts
 * plus its own refresh broadcast, and the companion object turns current, hourly and daily
 * forecast beans into RemoteViews. A tap on the refresh button sends a broadcast back to this
 * provider. The provider then shows the progress bar, restores the button two seconds later and
 * starts a weather update task. Redraw callers choose their targets either by an explicit id or by
 * having no saved location key, and drawWidget then rebuilds the whole layout and binds its click
 * handlers again. Per-widget location keys live in AppSettings and are cleared when widgets are
 * deleted.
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
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.delayRun
import com.util.TimeUtils
import com.util.WeatherUtils
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager

import kotlin.math.roundToInt

class WeatherRoundWidget52 : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent?) {
        // super.onReceive, which dispatches to onUpdate, onEnabled and onDeleted, runs only when
        // the intent carries an action.
        if (intent != null && intent.action != null) {
            when (intent.action) {
                ACTION_WIDGET_REFRESH -> {
                    val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                    // A missing extra falls back to -1, so it is ignored here, and an id of 0 is
                    // ignored too.
                    if (widgetId > 0) {
                        updateRefreshState(context, widgetId)
                        // The button comes back after a fixed delay, not when the update task
                        // finishes.
                        Runnable { updateRefreshCompletedState(context, widgetId) }.delayRun(2000L)
                        RemoteUpdateManager.startWeatherUpdateTask(false)
                    }
                }
            }
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // No views are built here; the widget only changes when the redraw or draw methods below
        // are called with data.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_round52")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_round52")
        // Each key is read before it is cleared so it can still be passed to RemoteUpdateManager;
        // widgets with no saved key skip that call.
        for (appWidgetId in appWidgetIds) {
            val oldWidgetKey = AppSettings.getWidgetLocationKey(appWidgetId)
            AppSettings.saveWidgetLocationKey(appWidgetId, null)
            if (oldWidgetKey != null) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(oldWidgetKey)
            }
        }
    }

    companion object {
        /**
         * This string must match in bindClickListener and onReceive, or taps on the refresh button
         * will be dropped.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.WeatherWidgetRound52.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
            val requestRefreshIntent = Intent(context, WeatherRoundWidget52::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                action = ACTION_WIDGET_REFRESH
            }
            // Using the widget id as the request code gives each instance its own PendingIntent.
            // With FLAG_UPDATE_CURRENT, a shared code would overwrite the extra, and every button
            // would then refresh the same widget.
            val refreshRequestCode = appWidgetId
            val refreshPendingIntent =
                PendingIntent.getBroadcast(context, refreshRequestCode, requestRefreshIntent, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent)
        }

        /**
         * partiallyUpdateAppWidget merges only these two visibility changes, so the temperatures,
         * icons and hourly rows already shown stay in place.
         */
        fun updateRefreshState(context: Context, appWidgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_5x2_round)
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }

        fun updateRefreshCompletedState(context: Context, appWidgetId: Int) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_5x2_round)
            remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }

        /**
         * The given id is drawn only if it is still an installed instance of this provider; ids
         * from removed widgets are ignored silently.
         */
        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            hourlyItems: MutableList<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            widgetId: Int,
        ) {
            val thisWidget = ComponentName(context, WeatherRoundWidget52::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(thisWidget)
            var appWidgetId: Int? = null

            for (id in ids) {
                if (id == widgetId) {
                    appWidgetId = id
                    break
                }
            }

            if (appWidgetId != null) {
                drawWidget(context, appWidgetId, resource, hourlyItems, dailyDataResouce, locationModel)
            }
        }

        /**
         * All matching instances receive the same beans, so this suits only data for the default
         * location.
         */
        fun redrawWidgets(
            context: Context,
            resource: CurrentConditionBean,
            hourlyItems: MutableList<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
        ) {
            val thisWidget = ComponentName(context, WeatherRoundWidget52::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(thisWidget)
            val widgetIdList = mutableListOf<Int>()

            // Only widgets without a dedicated location follow the default location
            for (id in ids) {
                val widgetLocationKey = AppSettings.getWidgetLocationKey(id)
                if (widgetLocationKey == null) {
                    widgetIdList.add(id)
                }
            }

            for (appWidgetId in widgetIdList) {
                drawWidget(context, appWidgetId, resource, hourlyItems, dailyDataResouce, locationModel)
            }
        }

        /**
         * A fresh RemoteViews is built on every call, and updateAppWidget replaces the previous
         * one completely, so every view and click handler has to be set again here.
         */
        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            hourlyItems: MutableList<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
        ) {
            val views = RemoteViews(context.packageName, R.layout.widget_5x2_round)
            val appWidgetManager = AppWidgetManager.getInstance(context)

            val showRefreshButton = !AppSettings.isHideWidgetRefresh
            // When the setting hides refresh, the whole ly_progress container goes, and the
            // progress bar with it.
            views.setViewVisibility(R.id.ly_progress, if (showRefreshButton) View.VISIBLE else View.GONE)
            views.setTextViewText(R.id.tv_location, locationModel.locationName)
            // The background resource is looked up per widget id, so instances can differ.
            val roundWidgetBgId = WidgetConfigs.roundBgConfig.getRoundBackgroundId(appWidgetId)
            views.setInt(R.id.widget_root, "setBackgroundResource", roundWidgetBgId)

            // With an empty daily list, the max and min views keep whatever text the layout gives
            // them.
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                val dailyForecastItemBean = dailyDataResouce.dailyForecasts[0]
                // A unit type of 0 picks the Celsius getters; any other value picks Fahrenheit.
                if (AppSettings.tempUnitType == 0) {
                    views.setTextViewText(R.id.tv_max_temp, "${dailyForecastItemBean.getTempMaxC()}°")
                    views.setTextViewText(R.id.tv_min_temp, "${dailyForecastItemBean.getTempMinC()}°")
                } else {
                    views.setTextViewText(R.id.tv_max_temp, "${dailyForecastItemBean.getTempMaxF()}°")
                    views.setTextViewText(R.id.tv_min_temp, "${dailyForecastItemBean.getTempMinF()}°")
                }
            }

            views.setImageViewResource(
                R.id.img_icon, WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime)
            )
            views.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)

            if (AppSettings.tempUnitType == 0) {
                // roundToInt rounds ties towards positive infinity, so 21.5 shows 22° and -2.5
                // shows -2°.
                views.setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
            } else {
                views.setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
            }

            // Every second hourly item, at most four of them
            val hourlyItemNum = 4
            // Odd indexes are kept: 12 items give indexes 1, 3, 5, 7, 9 and 11, and the first four
            // of those are shown. With 3 items only index 1 is left, and with 0 or 1 items the row
            // is empty.
            val hourlyItemFilter = hourlyItems.filterIndexed { index, _ -> index % 2 == 1 }
            val hourlyItemList = hourlyItemFilter.subList(0, minOf(hourlyItemNum, hourlyItemFilter.size))
            // This clears any children the container has in the layout, so only the rows added
            // below appear.
            views.removeAllViews(R.id.ly_hourly_container)
            // The hour pattern follows the 12/24-hour setting from TimeUtils.
            val timeFormatStr = if (TimeUtils.isTimeFormat12()) "h a" else "HH"

            for (hourlyItem in hourlyItemList) {
                val hourlyItemViewRemoteViews =
                    RemoteViews(context.packageName, R.layout.widget_item_round_hourly)
                // Times are formatted with the location's time zone rather than the device's, and
                // that zone can be null when the location has none.
                hourlyItemViewRemoteViews.setTextViewText(
                    R.id.tv_hours_time,
                    TimeUtils.getFormatDate(
                        hourlyItem.epochDateMillies, timeFormatStr, locationModel.timeZone?.timeZone
                    )
                )
                if (AppSettings.tempUnitType == 0) {
                    hourlyItemViewRemoteViews.setTextViewText(
                        R.id.tv_temp_hours, "${hourlyItem.tempC.roundToInt()}°"
                    )
                } else {
                    hourlyItemViewRemoteViews.setTextViewText(
                        R.id.tv_temp_hours, "${hourlyItem.tempF.roundToInt()}°"
                    )
                }
                // The precipitation probability is shown as it stands, with a percent sign and no
                // rounding.
                hourlyItemViewRemoteViews.setTextViewText(
                    R.id.tv_precip, "${hourlyItem.precipitationProbability}%"
                )
                hourlyItemViewRemoteViews.setImageViewResource(
                    R.id.img_hours_icon,
                    WeatherUtils.getSettingdWeatherIcon(hourlyItem.weatherIcon, hourlyItem.isDaylight)
                )

                views.addView(R.id.ly_hourly_container, hourlyItemViewRemoteViews)
            }

            // A tap anywhere on the root opens HomeActivity, and the refresh button gets its own
            // broadcast on the next line.
            views.setOnClickPendingIntent(R.id.widget_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))
            bindClickListener(context, views, appWidgetId)

            // This full update also brings back the refresh button; the progress bar visibility
            // set by updateRefreshState is not changed here.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
