/*
 * Shows one widget layout with the current temperature, today's high and low, conditions, a
 * background image and up to six hourly forecast columns above a chart bitmap. drawWidget in the
 * companion object builds the full RemoteViews, and redrawWidgets and redrawWidgetById pass it the
 * weather data. onUpdate and the refresh broadcast only start RemoteUpdateManager's weather task,
 * so the drawing itself happens when those redraw methods are called. A tap on refresh shows the
 * progress bar at once and brings the button back after a fixed two seconds. Removing a widget
 * clears its saved location key.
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
import com.weather.live.customview.HourlyChartBitmaps
import com.weather.live.ui.home.main.HomeActivity
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils
import com.work.RemoteUpdateManager

import java.util.Locale

import kotlin.math.roundToInt

class CoChartHourlyWidget: AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or action returns before super, so the base provider never sees it; other
        // actions fall through to super, which dispatches them to onUpdate, onEnabled and
        // onDeleted.
        if (intent == null || intent.action == null) return
        when (intent.action) {
            ACTION_WIDGET_REFRESH -> {
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                // A missing extra yields -1, which is rejected; an id of 0 is rejected as well.
                if (widgetId > 0) {
                    updateRefreshState(context, widgetId)
                    // This timer runs apart from the update task, so the button comes back after
                    // 2000 ms whether or not new data has arrived.
                    Runnable {
                        updateRefreshCompletedState(context, widgetId)
                    }.delayRun(2000L)
                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Nothing is drawn here; the widget keeps its previous content until a redraw method is
        // called.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_chart")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_chart")

        // Clear the saved location key of each removed widget
        appWidgetIds.forEach {
            // The key is read before it is cleared, because it is still needed afterwards to
            // cancel the related task.
            val locationKey = AppSettings.getWidgetLocationKey(it)
            AppSettings.saveWidgetLocationKey(it, null)
            // Cancel related task if not used by any widget
            locationKey?.let { RemoteUpdateManager.cancelWidgetTaskIfNonKey(it) }
        }
    }

    companion object {

        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.HourlyChartWidget.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            val intent = Intent(context, CoChartHourlyWidget::class.java)
            // This literal repeats ACTION_WIDGET_REFRESH; if the two ever differ, onReceive no
            // longer matches refresh taps.
            intent.action = "com.qualetia.appwidget.HourlyChartWidget.REFRSH"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) // mark for update
            // The widget id is used as the request code because PendingIntent matching ignores
            // extras. With one shared code, FLAG_UPDATE_CURRENT would overwrite every widget's
            // EXTRA_APPWIDGET_ID with the id of the last widget bound.
            remoteViews.setOnClickPendingIntent(
                R.id.btn_refresh,
                PendingIntent.getBroadcast(context, widgetId, intent, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            )
        }

        fun updateRefreshState(context: Context, widgetId: Int) {
            val rv = RemoteViews(context.packageName, R.layout.widget_hourly_chart)
            rv.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            rv.setViewVisibility(R.id.btn_refresh, View.GONE)
            // A partial update merges only these two visibility changes into the shown layout, so
            // the drawn text and chart stay in place.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, rv)
        }

        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val rv = RemoteViews(context.packageName, R.layout.widget_hourly_chart)
            rv.setViewVisibility(R.id.progress_bar, View.GONE)
            rv.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, rv)
        }

        fun redrawWidgets(context: Context, current: CurrentConditionBean,
                          hourlyItems: List<HourlyForecastBean>, dailyDataResouce: DailyForecastBean,
                          locationModel: LocationBean) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, CoChartHourlyWidget::class.java))
            // Update only current location widgets
            appWidgetIds.filter {
                // A null key marks a widget that follows the current location; widgets with a
                // saved key are skipped here and need redrawWidgetById.
                AppSettings.getWidgetLocationKey(it) == null
            }.forEach {
                drawWidget(context, it, current, hourlyItems, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgetById(context: Context, current: CurrentConditionBean,
                          hourlyItems: List<HourlyForecastBean>, dailyDataResouce: DailyForecastBean,
                          locationModel: LocationBean, widgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, CoChartHourlyWidget::class.java))
            // Update only the Widget ID passed in
            appWidgetIds.find {
                // The id is drawn only while it is still bound to this provider; a removed or
                // foreign id draws nothing.
                it == widgetId
            }?.let {
                drawWidget(context, it, current, hourlyItems, dailyDataResouce, locationModel)
            }
        }

        fun drawWidget(context: Context,
                       appWidgetId: Int,
                       current: CurrentConditionBean,
                       hourlyItems: List<HourlyForecastBean>,
                       dailyDataResouce: DailyForecastBean,
                       locationModel: LocationBean) {
            // 0:sontigrade, 1:farenheit
            val mTempUnief = AppSettings.tempUnitType
            // updateAppWidget below replaces the whole layout with this object, so every view
            // state, such as refresh visibility, must be set again on each draw.
            val rv = RemoteViews(context.packageName, R.layout.widget_hourly_chart)

            // Hide refresh button
            if (AppSettings.isHideWidgetRefresh) {
                rv.setViewVisibility(R.id.ly_progress, View.GONE)
            } else {
                rv.setViewVisibility(R.id.ly_progress, View.VISIBLE)
            }
            // first() needs a non-empty dailyForecasts list; an empty one throws here before
            // anything is shown.
            val todayDailyForcast = dailyDataResouce.dailyForecasts.first()
            val curTemp: Int
            val highTemp: Int
            val lowTemp: Int
            // Only 0 selects Celsius; any other value falls through to Fahrenheit.
            if (mTempUnief == 0) { // sontigrade
                curTemp = current.tempC.roundToInt()
                highTemp = todayDailyForcast.getTempMaxC()
                lowTemp = todayDailyForcast.getTempMinC()
            } else { // fahrenhheit
                curTemp = current.tempF.roundToInt()
                highTemp = todayDailyForcast.getTempMaxF()
                lowTemp = todayDailyForcast.getTempMinF()
            }
            rv.setTextViewText(R.id.tv_temp, String.format(Locale.getDefault(), "%d°", curTemp)) // Current temp
            rv.setTextViewText(R.id.tv_max_min_temp, String.format(Locale.getDefault(), "%d°/%d°", highTemp, lowTemp)) // High / Low temp
            rv.setTextViewText(R.id.tv_location, locationModel.locationName)
            rv.setTextViewText(R.id.tv_weather_text, current.weatherDesc)
            rv.setImageViewResource(R.id.img_weather_icon, WeatherUtils.getSettingdWeatherIcon(
                current.iconId, current.isDayTime))
            val mainBgRes = WeatherUtils.getWidgetWeatherBackggound(current.iconId, current.isDayTime)
            val bgAlpha = WidgetConfigs.chartConfig.getBackgroundAlpha(appWidgetId)
            // The alpha fraction is scaled to 0..255 and truncated, e.g. 0.5 gives 127 and 0.04
            // gives 10. A value of 10 or less hides both the background and the shadow instead of
            // drawing them nearly invisible.
            val alpha = (bgAlpha * 255f).toInt()

            rv.setImageViewResource(R.id.img_bg, mainBgRes)
            if (alpha > 10) {
                rv.setViewVisibility(R.id.img_bg, View.VISIBLE)
                rv.setViewVisibility(R.id.img_shadow, View.VISIBLE)
                rv.setInt(R.id.img_bg, "setAlpha", alpha)
                rv.setInt(R.id.img_shadow, "setAlpha", alpha)
            } else {
                rv.setViewVisibility(R.id.img_bg, View.GONE)
                rv.setViewVisibility(R.id.img_shadow, View.GONE)
            }

            // Items at even indexes are kept, then at most six of them, e.g. 24 items give indexes
            // 0, 2, 4, 6, 8 and 10. Fewer than 11 items give fewer columns, and an empty list
            // gives none.
            val displayedDataList = hourlyItems.filterIndexed { index, _ ->
                index % 2 == 0
            }.let { it.subList(0, Math.min(6, it.size)) }

            // The row is emptied first so it holds only the columns added in the loop.
            rv.removeAllViews(R.id.notification_linear)
            // For 15:00 this shows "3 PM" in 12-hour mode and "15" otherwise.
            val format = if (TimeUtils.isTimeFormat12())  "h a" else "HH"
            for (hourlyForecast in displayedDataList) {
                val simpleRv = RemoteViews(context.packageName, R.layout.widget_item_hourly_chart)
                simpleRv.setTextViewText(R.id.tv_noti_hours_time,
                    TimeUtils.getFormatDate(hourlyForecast.epochDateMillies, format, locationModel.timeZone?.timeZone))
                simpleRv.setTextViewText(R.id.tv_precip, "${hourlyForecast.precipitationProbability}%")
                rv.addView(R.id.notification_linear, simpleRv)

                simpleRv.setImageViewResource(R.id.img_noti_hours_icon, WeatherUtils
                    .getSettingdWeatherIcon(hourlyForecast.weatherIcon, hourlyForecast.isDaylight))
            }

            try {
                // The chart is given the screen width minus 48 dp, so it is sized to the screen
                // and not to the widget's actual bounds.
                rv.setImageViewBitmap(R.id.img_chart, HourlyChartBitmaps()
                    .createHourlyChartBitmap(displayedDataList, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48)))
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }

            // The root opens HomeActivity; the refresh button gets its own broadcast intent on the
            // next line, so tapping it refreshes instead.
            rv.setOnClickPendingIntent(R.id.view_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))
            bindClickListener(context, rv, appWidgetId)
            // A full update: it replaces anything set earlier by the partial refresh-state
            // updates.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rv)
        }
    }
}
