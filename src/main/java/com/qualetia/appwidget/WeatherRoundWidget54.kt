/*
 * Runs a 5x4 round weather home-screen widget. System broadcasts arrive through onReceive,
 * onUpdate, onEnabled and onDeleted. The companion object builds RemoteViews from the current,
 * hourly and daily beans that callers pass in, then pushes them through AppWidgetManager. A tap on
 * the refresh button sends a broadcast back to this provider, which swaps the button for a
 * progress bar, restores it two seconds later and starts a weather update task. Per-widget
 * location keys in AppSettings split the widgets: those without a key are drawn by redrawWidgets,
 * while the rest can only be drawn one at a time by id.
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
import com.util.TimeUtils
import com.util.WeatherUtils
import com.util.delayRun
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

class WeatherRoundWidget54 : AppWidgetProvider() {


    /**
     * Only the custom refresh action is handled here. Every intent with a non-null action is still
     * passed to super, so standard widget broadcasts reach onUpdate and onDeleted. A null intent
     * or a null action is dropped without calling super.
     */
    override fun onReceive(context: Context, intent: Intent?) {

        if (intent != null && intent.action != null) {
            when (intent.action) {
                ACTION_WIDGET_REFRESH -> {
                    val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                    // A missing extra falls back to -1, and this guard rejects it.
                    if (widgetId > 0) {
                        updateRefreshState(context, widgetId)
                        // The button comes back after a fixed 2000 ms delay queued through
                        // delayRun. This does not depend on whether the update task has finished.
                        Runnable {updateRefreshCompletedState(context,widgetId)}.delayRun(2000L)
                        RemoteUpdateManager.startWeatherUpdateTask(false)
                    }
                }
            }
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // No drawing happens here. Visible content changes only when drawWidget is called with
        // fresh data.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_round54")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_round54")
        // Each removed widget's location key is read before it is cleared to null. The saved key
        // is then used to cancel the task for that location. Widgets without a key cancel nothing.
        appWidgetIds?.forEach { widgetId ->
            var cityName = AppSettings.getWidgetLocationKey(widgetId)
            AppSettings.saveWidgetLocationKey(widgetId,null)
            if(cityName != null){
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(cityName)
            }
        }
    }

    companion object {
        /**
         * The same constant is set on the intent in bindClickListener and matched in onReceive, so
         * both sides stay in sync.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.WeatherWidgetRound54.REFRSH"
        fun bindClickListener(context: Context, remoteViews:RemoteViews,widgetId: Int){
            val intent= Intent(context,WeatherRoundWidget54::class.java).putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .setAction(
                ACTION_WIDGET_REFRESH
            )
            // The widget id is the request code, so each widget gets its own PendingIntent. If the
            // codes were shared, FLAG_UPDATE_CURRENT would overwrite the extra, and every button
            // would refresh the same widget.
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh,
                PendingIntent.getBroadcast(context, widgetId,intent, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)))
        }
        /**
         * partiallyUpdateAppWidget merges only these two visibility changes into the views already
         * shown, so the drawn weather stays. The layout must match the one drawWidget uses.
         */
        fun updateRefreshState(context: Context, widgetId: Int){
            val remoteViews =RemoteViews(context.packageName, R.layout.widget_5x4_round).apply {
                setViewVisibility(R.id.progress_bar,View.VISIBLE)
                setViewVisibility(R.id.btn_refresh,View.GONE)
            }

            val appWidgetManager = AppWidgetManager.getInstance(context)

            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }


        fun updateRefreshCompletedState(context: Context, widgetId: Int){
            val remoteViews =RemoteViews(context.packageName, R.layout.widget_5x4_round).apply {
                setViewVisibility(R.id.progress_bar,View.GONE)
                setViewVisibility(R.id.btn_refresh,View.VISIBLE)
            }

            val appWidgetManager = AppWidgetManager.getInstance(context)

            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        /**
         * The widget is drawn only if widgetId is currently registered to this provider. Ids of
         * other providers or deleted widgets are ignored. The widget's location key is not checked
         * here.
         */
        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            hourlyItems: List<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            widgetId: Int
        ){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisAppWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, WeatherRoundWidget54::class.java)
            )
            val findWidgetId = thisAppWidgetIds.find { it == widgetId}
            findWidgetId?.let {
                drawWidget(context,it,resource,hourlyItems,dailyDataResouce,locationModel)
            }
        }


        fun redrawWidgets(
            context: Context,
            resource: CurrentConditionBean,
            hourlyItems: List<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ){
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisAppWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, WeatherRoundWidget54::class.java)
            )

            // Only widgets with no saved location key get the location passed in here. Widgets
            // bound to their own location are skipped and must be drawn through redrawWidgetById.
            thisAppWidgetIds.filter {
                AppSettings.getWidgetLocationKey(it) == null
            }.forEach {
                drawWidget(context,it,resource,hourlyItems,dailyDataResouce,locationModel)
            }
        }

        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            hourlyItems: List<HourlyForecastBean>,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ){

            val appWidgetManager = AppWidgetManager.getInstance(context)
            // updateAppWidget below replaces the whole widget. For that reason, every text, image,
            // row and click handler is set again on each draw.
            val remoteViews =RemoteViews(context.packageName, R.layout.widget_5x4_round).apply {
                if(AppSettings.isHideWidgetRefresh){
                    setViewVisibility(R.id.ly_progress,View.GONE)
                }else{
                    setViewVisibility(R.id.ly_progress,View.VISIBLE)
                }

                setTextViewText(R.id.tv_location,locationModel.locationName)
                // The background is picked per widget id and applied by calling
                // setBackgroundResource on widget_root.
                setInt(R.id.widget_root,"setBackgroundResource",
                    WidgetConfigs.roundBgConfig.getRoundBackgroundId(appWidgetId))


                // 显示每日数据
                if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                    // Index 0 is treated as today. If the list is empty, the max and min text
                    // views keep whatever the layout inflates.
                    val todayWeather = dailyDataResouce.dailyForecasts[0]

                    // A tempUnitType of 0 selects the Celsius values. Any other value selects
                    // Fahrenheit.
                    if(AppSettings.tempUnitType == 0){
                        setTextViewText(R.id.tv_max_temp, "${todayWeather.getTempMaxC()}°")
                        setTextViewText(R.id.tv_min_temp, "${todayWeather.getTempMinC()}°")
                    }else{
                        setTextViewText(R.id.tv_max_temp, "${todayWeather.getTempMaxF()}°")
                        setTextViewText(R.id.tv_min_temp, "${todayWeather.getTempMinF()}°")
                    }

                }

                // 显示 实时天气

                setImageViewResource(
                    R.id.img_icon,
                    WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime)
                )

                // The time zone may be null, and it is passed on unchanged to both date formatters
                // below.
                val sysTimeZone = locationModel.timeZone?.timeZone

                setTextViewText(R.id.tv_weather_desc, current.weatherDesc)

                if(AppSettings.tempUnitType == 0){
                    setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
                }else{
                    setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
                }

                // 天气 逐小时
                val evenHourlys = hourlyItems.filterIndexed { index, _ ->  index % 2 == 1 }
                    .subList(0, min(4,hourlyItems.filterIndexed { index, _ ->  index % 2 == 1 }.size))
                // Rows are appended with addView, so the container is cleared first to avoid
                // stacking rows.
                removeAllViews(R.id.ly_hourly_container)

                // For 15:00, "h a" gives a label like "3 PM", while "HH" gives "15".
                val format = if(TimeUtils.isTimeFormat12()) "h a" else "HH"
                for (hourly in evenHourlys) {
                    val remoteHourlyViews = RemoteViews(
                        context.packageName,
                        R.layout.widget_item_round_hourly
                    )

                    remoteHourlyViews.setTextViewText(R.id.tv_hours_time,
                        TimeUtils.getFormatDate(hourly.epochDateMillies,format,sysTimeZone))
                    remoteHourlyViews.setTextViewText(R.id.tv_precip,"${hourly.precipitationProbability}%")
                    remoteHourlyViews.setImageViewResource(R.id.img_hours_icon,WeatherUtils.getSettingdWeatherIcon(hourly.weatherIcon,hourly.isDaylight))

                    if(AppSettings.tempUnitType == 0){
                        remoteHourlyViews.setTextViewText(R.id.tv_temp_hours, "${hourly.tempC.roundToInt()}°")
                    }else{
                        remoteHourlyViews.setTextViewText(R.id.tv_temp_hours, "${hourly.tempF.roundToInt()}°")
                    }

                    addView(R.id.ly_hourly_container, remoteHourlyViews)
                }

                // 显示 最多四天天气数据

                if (dailyDataResouce.dailyForecasts.isNotEmpty()) {
                    // This clear happens only when daily data exists. With an empty list, the
                    // container is neither cleared nor filled.
                    removeAllViews(R.id.ly_daily_container)
                    val dailyForecastBeanlys = dailyDataResouce.dailyForecasts

                    // Up to four days are shown, starting with today at index 0. For example, a
                    // 2-day forecast gives two rows.
                    for (i in 0 until (min(4,dailyForecastBeanlys.size))) {
                        val daily=dailyForecastBeanlys[i]
                        val remoteDailyViews =RemoteViews(context.packageName, R.layout.widget_item_round_daily).apply {
                            setTextViewText(R.id.tv_daily_date, TimeUtils.dateFormateToWeek(daily.getEpochDateMillis(),sysTimeZone,2))
                            if(AppSettings.tempUnitType == 0){
                                // Locale.ENGLISH keeps the digits in the same script whatever the
                                // device locale is.
                                setTextViewText(R.id.tv_daily_max_temp, String.format(Locale.ENGLISH,"%d°",daily.getTempMaxC()))
                                setTextViewText(R.id.tv_daily_min_temp, String.format(Locale.ENGLISH,"%d°",daily.getTempMinC()))
                            }else{
                                setTextViewText(R.id.tv_daily_max_temp, String.format(Locale.ENGLISH,"%d°",daily.getTempMaxF()))
                                setTextViewText(R.id.tv_daily_min_temp, String.format(Locale.ENGLISH,"%d°",daily.getTempMinF()))
                            }
                            // Daily rows always use the daytime variant of the icon.
                            setImageViewResource(R.id.img_daily_icon,WeatherUtils.getSettingdWeatherIcon(daily.dayIcon,true))
                        }

                        addView(R.id.ly_daily_container, remoteDailyViews)
                    }
                }

                val pendingIntent = HomeActivity.getPendingIntent(context, "ACTION_WIDGET")

                // Tapping anywhere on the root opens HomeActivity. The refresh button gets its own
                // broadcast on the next line.
                setOnClickPendingIntent(R.id.widget_root,pendingIntent)

                // The refresh handler is attached to this same RemoteViews, so it survives the
                // full replacement below.
                bindClickListener(context,this,appWidgetId)

            }

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

        }
    }

}
