/*
 * Renders and refreshes a large home-screen weather widget showing current conditions, today's
 * details, a short hourly strip and a multi-day list. Callers hand weather data to redrawWidgets
 * or redrawWidgetById, which locate the provider's registered widget ids and pass each one to
 * drawWidget, which builds a full RemoteViews and replaces the widget's content. A tap on the
 * refresh button sends a broadcast back to this provider. onReceive then swaps the button for a
 * spinner, starts a weather update task and restores the button after a fixed delay. Unit, date,
 * time and wind display choices are read from AppSettings on every draw, so a redraw picks up
 * changed settings.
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
import androidx.core.content.ContextCompat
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
import java.util.Locale
import kotlin.math.roundToInt

class CoHourlyDailyWidget54 : AppWidgetProvider() {

    /**
     * A null intent or action is ignored before super.onReceive, so neither the refresh handling
     * nor the standard widget callbacks run for it.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) return

        when (intent.action) {
            ACTION_WIDGET_REFRESH -> {
                // The -1 default and the widgetId > 0 check mean a missing extra, or an id of 0,
                // skips the refresh.
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                if (widgetId > 0) {
                    updateRefreshState(context, widgetId)
                    // The button comes back after 2000 ms whether or not the update task has
                    // finished, so the spinner is a fixed-length indication rather than a
                    // completion signal.
                    Runnable { updateRefreshCompletedState(context, widgetId) }.delayRun(2000L)
                    RemoteUpdateManager.startWeatherUpdateTask(false)
                }
            }
        }
        super.onReceive(context, intent)
    }

    /**
     * Nothing is drawn here. Views change only through drawWidget or the partial refresh-state
     * updates, so a newly placed widget shows its layout defaults until a redraw arrives.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    /**
     * onEnabled and onDeleted only log analytics events and keep no widget state.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_daily54")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_daily54")
    }

    companion object {
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.HourlyDailyWidget.REFRSH"

        /**
         * Using widgetId as the request code gives each widget its own PendingIntent.
         * FLAG_UPDATE_CURRENT then rewrites the extras of an existing one, so the broadcast always
         * carries the id of the widget that was tapped.
         */
        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            remoteViews.setOnClickPendingIntent(
                R.id.btn_refresh,
                PendingIntent.getBroadcast(context, widgetId, Intent(context, CoHourlyDailyWidget54::class.java).apply {
                    action = ACTION_WIDGET_REFRESH
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                }, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            )
        }

        /**
         * partiallyUpdateAppWidget merges only these two visibility changes into the widget's
         * current views. The rest of the content drawn by drawWidget stays as it is.
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            val remoteView = RemoteViews(context.packageName, R.layout.widget_weather_5x4)
            remoteView.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteView.setViewVisibility(R.id.btn_refresh, View.GONE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, remoteView)
        }

        /**
         * This reverses updateRefreshState. Both methods must touch the same two views, or the
         * spinner and the button can end up visible together.
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val remoteView = RemoteViews(context.packageName, R.layout.widget_weather_5x4)
            remoteView.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteView.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, remoteView)
        }

        /**
         * Only widgets without a per-widget location key are redrawn with the location passed in.
         * Widgets that have a key are skipped here and must be drawn elsewhere, for example
         * through redrawWidgetById.
         */
        fun redrawWidgets(context: Context, current: CurrentConditionBean, hourlyItems: List<HourlyForecastBean>,
                          dailyDataResouce: DailyForecastBean, locationModel: LocationBean) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, CoHourlyDailyWidget54::class.java))

            // 绘制原生城市
            widgetIds.filter { AppSettings.getWidgetLocationKey(it) == null }.forEach {
                drawWidget(context, it, current, hourlyItems, dailyDataResouce, locationModel)
            }
        }

        fun redrawWidgetById(context: Context, current: CurrentConditionBean, hourlyItems: List<HourlyForecastBean>,
                          dailyDataResouce: DailyForecastBean, locationModel: LocationBean, widgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, CoHourlyDailyWidget54::class.java))
            // find confirms the id still belongs to this provider. An id that was removed or
            // belongs to another provider is silently ignored.
            val redrawId = widgetIds.find { it == widgetId }

            // 绘制指定widget
            redrawId?.let {
                drawWidget(context, redrawId, current, hourlyItems, dailyDataResouce, locationModel)
            }
        }


        /**
         * Precondition: dailyForecasts must not be empty, because first() throws on an empty list
         * before anything is pushed to the widget.
         */
        fun drawWidget(context: Context, appWidgetId: Int, current: CurrentConditionBean, hourlyItems: List<HourlyForecastBean>,
                               dailyDataResouce: DailyForecastBean, locationModel: LocationBean) {
            val tempUnitType = AppSettings.tempUnitType // 单位：0为摄氏、1为华氏
            val views = RemoteViews(context.packageName, R.layout.widget_weather_5x4)

            views.setViewVisibility(R.id.ly_progress, if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)

            // Applying the location's time zone to the clock views makes them show the location's
            // local time rather than the device's. If there is no zone, the device zone is kept.
            locationModel.timeZone?.name?.let { name ->
                views.setString(R.id.widget_date, "setTimeZone", name)
                views.setString(R.id.tc_time, "setTimeZone", name)
                views.setString(R.id.tc_time_ap, "setTimeZone", name)
            }

            if (AppSettings.dateFormatType == 0) {
                // The same pattern is set for both the 12-hour and 24-hour modes, so the date text
                // does not depend on the system clock setting.
                views.setCharSequence(R.id.tc_date, "setFormat12Hour", "EE, dd MMM")
                views.setCharSequence(R.id.tc_date, "setFormat24Hour", "EE, dd MMM")
            } else {
                views.setCharSequence(R.id.tc_date, "setFormat12Hour", "EE, MMM dd")
                views.setCharSequence(R.id.tc_date, "setFormat24Hour", "EE, MMM dd")
            }

            if (TimeUtils.isTimeFormat12()) {
                // In 12-hour mode the hour and the AM/PM marker are split across two views. In
                // 24-hour mode the marker view gets an empty pattern, so it shows nothing.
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

            // roundToInt rounds half up, so 21.5 shows as 22 and -0.5 as 0.
            val currentTemp = if (tempUnitType == 0) {
                current.tempC.roundToInt()
            } else {
                current.tempF.roundToInt()
            }
            views.setTextViewText(R.id.tv_temp, String.format(Locale.getDefault(), "%d", currentTemp))
            views.setTextViewText(R.id.tv_temp_unit, if (tempUnitType == 0) "C" else "F")

            val todayDaily = dailyDataResouce.dailyForecasts.first()
            val todayMaxTmp = if (tempUnitType == 0) {
                todayDaily.getTempMaxC()
            } else {
                todayDaily.getTempMaxF()
            }
            val todayMinTmp = if (tempUnitType == 0) {
                todayDaily.getTempMinC()
            } else {
                todayDaily.getTempMinF()
            }
            views.setTextViewText(R.id.tv_max_min_temp, String.format(Locale.getDefault(), "%d°/%d°", todayMaxTmp, todayMinTmp))

            views.setTextViewText(R.id.tv_location, locationModel.locationName)
            views.setTextViewText(R.id.tv_weather_text, current.weatherDesc)

            views.setImageViewResource(R.id.img_widget_icon, WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime))

            // The configured alpha fraction is scaled to 0–255 and truncated, so 0.5 gives 127.
            // Any value of 10 or below hides all three background layers instead of drawing them
            // nearly invisible. Fractions up to 11/255, about 0.043, therefore count as no
            // background.
            val bgAlpha = (WidgetConfigs.hourlyDailyConfig.getBackgroundAlpha(appWidgetId) * 255).toInt()
            // The pair holds an image resource in first and a color resource in second. The color
            // fills root_bg behind the image.
            val bgRes = WeatherUtils.getLandscapeImageBig(current.iconId, current.isDayTime)
            views.setImageViewResource(R.id.img_bg,bgRes.first)
            views.setInt(R.id.root_bg, "setBackgroundColor", ContextCompat.getColor(context, bgRes.second))
            if (bgAlpha <= 10) {
                views.setViewVisibility(R.id.img_bg, View.GONE)
                views.setViewVisibility(R.id.root_bg, View.GONE)
                views.setViewVisibility(R.id.bg_shadow, View.GONE)
            } else {
                views.setViewVisibility(R.id.img_bg, View.VISIBLE)
                views.setViewVisibility(R.id.root_bg, View.VISIBLE)
                views.setViewVisibility(R.id.bg_shadow, View.VISIBLE)

                views.setInt(R.id.bg_shadow, "setAlpha", bgAlpha)
                views.setInt(R.id.img_bg, "setAlpha", bgAlpha)
                views.setInt(R.id.root_bg, "setAlpha", bgAlpha)
            }

            val windInfo = current.wind
            // Wind unit codes: 0 is km/h, 1 mph, 2 m/s and 4 a Beaufort level derived from the m/s
            // speed. Every other value, including 3, falls through to knots.
            val windStr = when (AppSettings.windUnitType) {
                0 -> {
                    String.format("%s %s", windInfo.getSpeedByKmh(), context.getString(R.string.kmh))
                }
                1 -> {
                    String.format("%s %s", windInfo.getSpeedByMph(), context.getString(R.string.mph))
                }
                2 -> {
                    String.format("%s %s", windInfo.getSpeedByMs(), context.getString(R.string.ms))
                }
                4->{String.format("%s %s",WeatherUtils.getWindLevel(windInfo.getSpeedByMs()),context.getString(R.string.st_beaufort))}
                else -> {
                    String.format("%s %s", windInfo.getSpeedByKt(), context.getString(R.string.kt))
                }
            }
            views.setTextViewText(R.id.tv_wind, windStr)

            views.setTextViewText(R.id.tv_rain_probability, String.format(Locale.getDefault(), "%d%%", todayDaily.day.precipitationProbability))
            views.setTextViewText(R.id.tv_humidity, String.format(Locale.getDefault(), "%d%%     ", current.relativeHumidity))
            views.setTextViewText(R.id.tv_uv_index, String.format(Locale.getDefault(), "%d(%s)", current.uvIndex, current.uvIndexStr))

            // This pattern follows AppSettings.timeFormatType, while the clock and the hourly
            // AM/PM views follow TimeUtils.isTimeFormat12(), so the two are decided by separate
            // calls.
            val timePattern = if (AppSettings.timeFormatType == 0) "hh:mm a" else "HH:mm"
            views.setTextViewText(R.id.tv_sunrise, TimeUtils.getFormatDate(todayDaily.sun.epochRiseMillies, timePattern, locationModel.timeZone?.timeZone))
            views.setTextViewText(R.id.tv_sunset, TimeUtils.getFormatDate(todayDaily.sun.epochSetMillies, timePattern, locationModel.timeZone?.timeZone))


            // 前12项中每隔一项显示
            views.removeAllViews(R.id.widget_hourly_list)
            hourlyItems.forEachIndexed { index, hourly ->
                if (index in (0 until 12 step 2)) {
                    val hourlyViews = RemoteViews(context.packageName, R.layout.widget_item_hourly)

                    if (tempUnitType == 0) {
                        hourlyViews.setTextViewText(R.id.tv_hourly_temp, String.format(Locale.getDefault(), "%d°", hourly.tempC.roundToInt()))
                    } else {
                        hourlyViews.setTextViewText(R.id.tv_hourly_temp, String.format(Locale.getDefault(), "%d°", hourly.tempF.roundToInt()))
                    }

                    hourlyViews.setTextViewText(R.id.tv_hourly_time, TimeUtils.dateFormateHour(hourly.epochDateMillies, locationModel.timeZone?.timeZone))
                    if (TimeUtils.isTimeFormat12()){
                        hourlyViews.setTextViewText(R.id.tv_hourly_am, TimeUtils.dateFormateA(hourly.epochDateMillies, locationModel.timeZone?.timeZone))
                        hourlyViews.setViewVisibility(R.id.tv_hourly_am, View.VISIBLE)
                    } else {
                        hourlyViews.setViewVisibility(R.id.tv_hourly_am, View.GONE)
                    }


                    views.addView(R.id.widget_hourly_list, hourlyViews)

                    // Hourly icons are always requested with the day variant, whatever the actual
                    // time of each hour.
                    hourlyViews.setImageViewResource(R.id.img_hourly_icon, WeatherUtils.getSettingdWeatherIcon(hourly.weatherIcon, true))
                    hourlyViews.setTextViewText(R.id.tv_precip,"${hourly.precipitationProbability}%")
                }
            }

            // The count is capped at 7, and the loop starts at 1 because index 0 is today, already
            // shown at the top. That gives at most six rows, and with three forecasts only rows 1
            // and 2. A single forecast yields no rows.
            val dailySize = 7.coerceAtMost(dailyDataResouce.dailyForecasts.size)
            views.removeAllViews(R.id.widget_daily_list)
            for (index in 1 until dailySize) {
                val dailyItem = dailyDataResouce.dailyForecasts[index]
                val itemView = RemoteViews(context.packageName, R.layout.widget_item_chart_hourly)

                // Here 1 selects Fahrenheit and any other value Celsius.
                if (tempUnitType == 1) {
                    itemView.setTextViewText(R.id.tv_week_temp, String.format(Locale.getDefault(), "%d°/%d°", dailyItem.getTempMaxF(), dailyItem.getTempMinF()))
                } else {
                    itemView.setTextViewText(R.id.tv_week_temp, String.format(Locale.getDefault(), "%d°/%d°", dailyItem.getTempMaxC(), dailyItem.getTempMinC()))
                }
                itemView.setTextViewText(R.id.tv_week_day, TimeUtils.dateFormateToWeek(dailyItem.getEpochDateMillis(), locationModel.timeZone?.timeZone))
                itemView.setImageViewResource(R.id.img_weekly_icon, WeatherUtils.getSettingdWeatherIcon(dailyItem.dayIcon, true))
                itemView.setTextViewText(R.id.tv_precip,"${dailyItem.precipitationProbability}%")
                views.addView(R.id.widget_daily_list,itemView)
            }

            // A tap anywhere on the root opens the home screen. Binding the refresh listener
            // afterwards gives the refresh button its own broadcast action.
            views.setOnClickPendingIntent(R.id.view_root, HomeActivity.getPendingIntent(context, "ACTION_WIDGET"))
            bindClickListener(context, views, appWidgetId)
            // A full updateAppWidget replaces the widget's whole view tree. Any earlier partial
            // spinner state is therefore lost, and the refresh container's visibility comes only
            // from the isHideWidgetRefresh setting applied above.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        }
    }
}
