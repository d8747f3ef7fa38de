/*
 * Shows a home-screen widget with current conditions and a short daily forecast. Tapping refresh
 * sends a broadcast back to onReceive, which swaps the refresh button for a progress bar,
 * schedules the swap back and starts the weather update task. Callers hand the weather and
 * location beans to redrawWidgets or redrawWidgetById, which pick widget ids and pass each one to
 * drawWidget. A per-widget location key in AppSettings ties the parts together: redrawWidgets
 * draws only widgets without a key, and onDeleted clears the key and cancels its task.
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
import com.work.RemoteUpdateManager

import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

class CoWeatherDailyWidget : AppWidgetProvider() {

    /**
     * The custom refresh action is handled before super.onReceive, so standard widget broadcasts
     * still reach onUpdate, onEnabled and onDeleted.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        intent.action ?: return
        when (intent.action) {
            ACTION_WIDGET_REFRESH -> {
                // bindClickListener stores the id under "appWidgetId", the same key as
                // EXTRA_APPWIDGET_ID. A missing extra gives -1, and any id of 0 or below is
                // ignored.
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                if (widgetId > 0) {
                    updateRefreshState(context, widgetId)
                    // The inner Runnable is scheduled only after the outer one runs, so the two
                    // 2000 delays add up before the button comes back. The button returns whether
                    // or not the update task has finished.
                    Runnable {
                        Runnable {
                            updateRefreshCompletedState(context, widgetId)
                        }.delayRun(2000)
                    }.delayRun(2000)
                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
        }
        // AppWidgetProvider.onReceive ignores actions it does not know, so passing the refresh
        // action on does nothing more.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Nothing is drawn here. The widgets show new data only when a later call reaches
        // redrawWidgets or redrawWidgetById.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled runs only when the first instance of this provider is placed, so the event is
        // logged once per first placement, not for each widget.
        AnalysisUtils.logEvent("widget_add_daily")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_daily")
        // The key is read before it is cleared. Saving null first would lose the key needed for
        // cancelWidgetTaskIfNonKey. Widgets with no saved key are cleared but cancel nothing.
        appWidgetIds.forEach {
            val locationKey = AppSettings.getWidgetLocationKey(it)
            AppSettings.saveWidgetLocationKey(it, null)
            locationKey ?: return@forEach
            RemoteUpdateManager.cancelWidgetTaskIfNonKey(locationKey)
        }
    }


    companion object {

        /**
         * onReceive and bindClickListener both use this constant, so the click broadcast and its
         * handler always match.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.WeatherDailyWidget.REFRSH"

        /**
         * partiallyUpdateAppWidget merges only these two visibility changes into the existing
         * widget. A full updateAppWidget with this nearly empty RemoteViews would drop the drawn
         * weather data.
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widge_daily)
            with(views) {
                setViewVisibility(R.id.progress_bar, View.GONE)
                setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            }
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, views)
        }

        // 手动刷新点击事件
        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            // Using the widget id as request code gives each widget its own PendingIntent. Intents
            // that differ only in extras count as equal, so with one shared code
            // FLAG_UPDATE_CURRENT would overwrite the id extra for every widget.
            val requestCode = widgetId
            val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    Intent(context, CoWeatherDailyWidget::class.java)
                            .setAction(ACTION_WIDGET_REFRESH)
                            .putExtra("appWidgetId", widgetId),
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            with(remoteViews) {
                setOnClickPendingIntent(R.id.btn_refresh, pendingIntent)
            }
        }

        /**
         * This is the reverse of updateRefreshCompletedState, and it is also a partial update, so
         * the displayed data stays.
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widge_daily)
            with(views) {
                setViewVisibility(R.id.progress_bar, View.VISIBLE)
                setViewVisibility(R.id.btn_refresh, View.GONE)
            }
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, views)
        }

        /**
         * The id is drawn only if it is a currently placed instance of this provider. An unknown
         * or removed id is silently skipped.
         */
        fun redrawWidgetById(context: Context, resource: CurrentConditionBean,
                             dailyDataResouce: DailyForecastBean,
                             locationModel: LocationBean, widgetId: Int) {
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, CoWeatherDailyWidget::class.java))?.let { widgetIds ->
                var matchWidgetId: Int? = null
                for (id in widgetIds) {
                    if (widgetId == id) {
                        matchWidgetId = id
                        break
                    }
                }
                matchWidgetId?.let {
                    drawWidget(context, it, resource, dailyDataResouce, locationModel)
                }
            }
        }

        /**
         * The same data is drawn into every widget that has no saved location key. Widgets with a
         * key are left untouched by this call.
         */
        fun redrawWidgets(context: Context, current: CurrentConditionBean,
                          dailyDataResouce: DailyForecastBean,
                          locationModel: LocationBean) {

            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, CoWeatherDailyWidget::class.java))?.let { widgetIds ->
                val matchWidgetIds = arrayListOf<Int>()
                for (id in widgetIds) {
                    if (AppSettings.getWidgetLocationKey(id) == null) {
                        matchWidgetIds.add(id)
                    }
                }

                for (id in matchWidgetIds) {
                    drawWidget(context, id, current, dailyDataResouce, locationModel)
                }
            }
        }

        /**
         * A full RemoteViews is rebuilt each time and pushed with updateAppWidget, which replaces
         * the whole widget. Any progress or refresh visibility set by earlier partial updates is
         * replaced by the layout defaults.
         */
        fun drawWidget(context: Context, appWidgetId: Int, current: CurrentConditionBean, dailyDataResouce: DailyForecastBean,
                       locationModel: LocationBean) {
            val remoteView = RemoteViews(context.packageName, R.layout.widge_daily)
            remoteView.setViewVisibility(R.id.ly_progress, if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)

            // The zone name goes to the date view's setTimeZone. When the bean or its name is
            // null, the view keeps its own default zone.
            val timeZone = locationModel.timeZone?.timeZone
            val timeZoneBean = locationModel.timeZone
            timeZoneBean?.name?.also {
                remoteView.setString(R.id.widget_date, "setTimeZone", it)
            }

            remoteView.setTextViewText(R.id.tv_city, locationModel.locationName)
            // Despite its name, this is a TimeZone: the location's zone, or the device default. It
            // is used only for the weekday labels in the rows.
            val dateFormat = timeZone ?: TimeZone.getDefault()
            // The 12-hour and 24-hour formats are set to the same pattern, so the date looks the
            // same whatever the device clock setting. Type 0 puts the day first; any other value
            // puts the month first.
            if (AppSettings.dateFormatType == 0) {
                remoteView.setCharSequence(R.id.widget_date, "setFormat12Hour",
                        String.format("dd/MM   EE"))
                remoteView.setCharSequence(R.id.widget_date, "setFormat24Hour",
                        String.format("dd/MM   EE"))
            } else {
                remoteView.setCharSequence(R.id.widget_date, "setFormat12Hour",
                        String.format("MM/dd   EE"))
                remoteView.setCharSequence(R.id.widget_date, "setFormat24Hour",
                        String.format("MM/dd   EE"))
            }

            // With an empty forecast list, the header range and the grid rows are not set at all.
            if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                // The grid is cleared before rows are added, so repeated draws do not pile up
                // rows.
                remoteView.removeAllViews(R.id.grid_daily_weather)

                // At most five entries are used: entry 0 fills the header range and the rest
                // become grid rows. With 7 forecasts there is 1 header and 4 rows; with 1 forecast
                // there is only the header.
                val dailyCount = dailyDataResouce.dailyForecasts.size.coerceAtMost(5)
                var dailyWeatherItem: DailyForecastItemBean
                if (dailyCount > 0) {
                    for (index in 0 until dailyCount) {
                        dailyWeatherItem = dailyDataResouce.dailyForecasts[index]
                        if (index == 0) {
                            if (AppSettings.tempUnitType == 0) {
                                // The minimum comes first, so min 12 and max 20 give "12° ~ 20 °".
                                // The default locale is used here, while the rows use
                                // Locale.ENGLISH.
                                val tempMax = String.format(Locale.getDefault(), "%d° ~ %d °",
                                        dailyWeatherItem.getTempMinC(), dailyWeatherItem.getTempMaxC())
                                remoteView.setTextViewText(R.id.tv_temp_max_min,
                                        tempMax)
                            } else {
                                val tempMax = String.format(Locale.getDefault(), "%d° ~ %d °",
                                        dailyWeatherItem.getTempMinF(), dailyWeatherItem.getTempMaxF())
                                remoteView.setTextViewText(R.id.tv_temp_max_min,
                                        tempMax)
                            }
                        } else {
                            val remoteView1 = RemoteViews(context.packageName, R.layout.widget_item_daily)

                            // Each weekday label is computed in the location's zone, so a distant
                            // location shows its own day names.
                            val weekTxt: String = TimeUtils.dateFormateToWeek(dailyWeatherItem.getEpochDateMillis(), dateFormat)
                            remoteView1.setTextViewText(R.id.tv_week_day, weekTxt)

                            if (AppSettings.tempUnitType == 0) {
                                // A row with min 12 and max 20 reads "12°/20°".
                                val tempRange = String.format(Locale.ENGLISH, "%d°/%d°",
                                        dailyWeatherItem.getTempMinC(), dailyWeatherItem.getTempMaxC())
                                remoteView1.setTextViewText(R.id.tv_item_temp, tempRange)
                            } else {
                                val tempRange = String.format(Locale.ENGLISH, "%d°/%d°",
                                        dailyWeatherItem.getTempMinF(), dailyWeatherItem.getTempMaxF())
                                remoteView1.setTextViewText(R.id.tv_item_temp, tempRange)
                            }
                            remoteView1.setImageViewResource(R.id.img_weather_item_icon,
                                    WeatherUtils.getSettingdWeatherIcon(dailyWeatherItem.dayIcon, true))
                            remoteView.addView(R.id.grid_daily_weather, remoteView1)
                        }
                    }
                }


            }

            remoteView.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)

            if (AppSettings.tempUnitType == 0) {
                // Only tempUnitType 0 selects the C values; any other value selects F. roundToInt
                // rounds half up, so 21.5 shows as "22°".
                remoteView.setTextViewText(R.id.tv_temp_value, "${current.tempC.roundToInt()}°")
            } else {
                remoteView.setTextViewText(R.id.tv_temp_value, "${current.tempF.roundToInt()}°")
            }

            remoteView.setImageViewResource(R.id.img_weather_icon,
                    WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime))

            // The stored fraction is scaled to 0–255 and truncated: 0.5 gives 127, and 0.04 gives
            // 10, which hides the background.
            val bgAlpha = (WidgetConfigs.dailyConfig.getBackgroundAlpha(appWidgetId) * 255).toInt()
            remoteView.setImageViewResource(R.id.img_weather_bg,
                    WeatherUtils.getWidgetWeatherBackggound(current.iconId, current.isDayTime))
            // At an alpha of 10 or less, both the background image and the shadow are hidden.
            // Above that, the same alpha is applied to both.
            if (bgAlpha <= 10) {
                remoteView.setViewVisibility(R.id.img_weather_bg, View.GONE)
                remoteView.setViewVisibility(R.id.bg_shadow, View.GONE)
            } else {
                remoteView.setViewVisibility(R.id.img_weather_bg, View.VISIBLE)
                remoteView.setViewVisibility(R.id.bg_shadow, View.VISIBLE)
                remoteView.setInt(R.id.img_weather_bg, "setAlpha", bgAlpha)
                remoteView.setInt(R.id.bg_shadow, "setAlpha", bgAlpha)
            }

            // A tap anywhere on the root opens HomeActivity. The refresh button gets its own
            // broadcast from bindClickListener on the next line.
            remoteView.setOnClickPendingIntent(R.id.view_widget_root,
                    HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))

            bindClickListener(context, remoteView, appWidgetId)
            // The click intents are set on this same RemoteViews before the push, so a full redraw
            // keeps both the root tap and the refresh tap working.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteView)
        }
    }
}
