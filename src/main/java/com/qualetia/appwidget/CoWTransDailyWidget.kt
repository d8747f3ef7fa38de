/*
 * Renders a transparent-style weather home-screen widget showing the city name, a clock and date
 * in the location's time zone, the current temperature and icon, the first forecast day's min–max
 * range and up to four more forecast day rows. Other code draws it through redrawWidgets or
 * redrawWidgetById, which choose installed widget ids of this provider and hand each to drawWidget
 * to rebuild the whole layout. The refresh button broadcasts ACTION_WIDGET_REFRESH back to
 * onReceive, which shows a progress bar, schedules the button's return after two seconds and
 * starts a weather update task. Per-widget location keys in AppSettings decide which widgets
 * redrawWidgets draws, and onDeleted clears them.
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
import com.work.RemoteUpdateManager

import java.util.Locale
import java.util.TimeZone

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * @备注 : 天气透明主题日预报天气 Widget
 */
class CoWTransDailyWidget : AppWidgetProvider() {
    companion object {

        /**
         * 点击刷新事件
         */
        const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.WeatherTransparentDailyWidget.REFRSH"

        /**
         * 绑定刷新事件
         */
        fun bindClickListener(context: Context,remoteViews:RemoteViews, widgetId:Int){
            // The widget id is the request code, so each widget gets its own PendingIntent; if the
            // code were shared, the intents would differ only in extras and one PendingIntent
            // would carry the last widget's id for every widget.
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, PendingIntent.getBroadcast(context, widgetId,
                                        Intent(context,CoWTransDailyWidget::class.java).setAction(
                                            ACTION_WIDGET_REFRESH
                                        ).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,widgetId),
                getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)))
        }

        /**
         * 显示刷新中状态
         */
        fun updateRefreshState(context: Context, widgetId: Int) {
            // A fresh RemoteViews is enough because partiallyUpdateAppWidget applies only these
            // visibility changes on top of what is shown, leaving the weather content as drawn.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_weather_transparent_daily)
            // 显示进度条，隐藏刷新按钮
            remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.GONE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }
        /**
         * 刷新完成后恢复刷新按钮状态
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int){
            // Mirrors updateRefreshState, so calling the two in order returns the widget to its
            // normal look.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_weather_transparent_daily)
            // 隐藏进度条，显示刷新按钮
            remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
        }

        /**
         * Draws only when widgetId is among this provider's installed ids, so a removed or
         * unrelated id is ignored.
         */
        fun redrawWidgetById(context: Context,resource:CurrentConditionBean,dailyDataResouce:DailyForecastBean,locationModel: LocationBean,widgetId:Int,){
            val componentName=ComponentName(context, CoWTransDailyWidget::class.java)
            val appWidgetIds=AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
            var newId:Int?=null
            appWidgetIds.forEach {
                if(it==widgetId){
                    newId=it
                    return@forEach
                }
            }
            // The !! is needed because a var captured in the lambda above is not smart-cast after
            // the null check.
            if(newId!=null){
                drawWidget(context, newId!!, resource, dailyDataResouce, locationModel)
            }
        }
        /**
         * 刷新 Widget
         * @param resource 实时天气
         * @param dailyDataResouce 日预报
         * @param locationModel 设置的城市位置
         */
        fun redrawWidgets(context: Context, resource: CurrentConditionBean?,dailyDataResouce:DailyForecastBean,locationModel: LocationBean){
            // With no current conditions nothing is drawn, and every widget keeps its last
            // content.
            if(resource==null) return
            val componentName = ComponentName(context, CoWTransDailyWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds=appWidgetManager.getAppWidgetIds(componentName).toMutableList()

            // Only widgets without a stored location key are drawn here with the given location;
            // widgets that have a key are skipped.
            ArrayList<Int>().apply {
                appWidgetIds.forEach {
                    if (AppSettings.getWidgetLocationKey(it) == null) {
                        add(it)
                    }
                }
            }.forEach {
                drawWidget(context,it,resource,dailyDataResouce,locationModel)
            }

        }

        /**
         * 设置日预报 Widget UI
         */
        fun drawWidget(context: Context,appWidgetId:Int, current:CurrentConditionBean,dailyDataResouce:DailyForecastBean,locationModel: LocationBean){
            // Each call builds a complete view that updateAppWidget swaps in for the old one, so
            // every text, image and click handler has to be set again here.
            val views = RemoteViews(context.packageName, R.layout.widget_weather_transparent_daily)
            // 是否隐藏刷新按钮
            views.setViewVisibility(R.id.ly_progress, if(AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE)

            views.setTextViewText(R.id.tv_city_touming, locationModel.locationName)
            // 设置时区
            locationModel.timeZone?.let {   timeZoneBean ->
                timeZoneBean.name?.let {timeZone ->
                    views.setString(R.id.widget_clock, "setTimeZone", timeZone)
                    views.setString(R.id.widget_week_touming, "setTimeZone", timeZone)
                }
            }
            // Falls back to the device time zone and is used only for the forecast rows' weekday
            // labels.
            val currentTimeZone = locationModel.timeZone?.timeZone ?: TimeZone.getDefault()

            // 设置时区
            views.setString(R.id.widget_clock, "setTimeZone", locationModel.timeZone?.name)
            views.setString(R.id.widget_week_touming, "setTimeZone", locationModel.timeZone?.name)
            // Type 0 puts the day before the month, and any other value puts the month first. The
            // 12-hour and 24-hour patterns are set to the same value, so the device's 24-hour
            // setting does not change the date text.
            if(AppSettings.dateFormatType==0){
                views.setCharSequence(R.id.widget_week_touming,"setFormat12Hour", "dd/MM   EE")
                views.setCharSequence(R.id.widget_week_touming,"setFormat24Hour", "dd/MM   EE")
            }else{
                views.setCharSequence(R.id.widget_week_touming,"setFormat12Hour", "MM/dd   EE")
                views.setCharSequence(R.id.widget_week_touming,"setFormat24Hour", "MM/dd   EE")
            }
            // The pattern is chosen from TimeUtils.isTimeFormat12 and is set for both modes, so it
            // decides the clock style instead of the device setting.
            if(TimeUtils.isTimeFormat12()){
                views.setCharSequence(R.id.widget_clock,"setFormat12Hour", "hh:mm")
                views.setCharSequence(R.id.widget_clock,"setFormat24Hour", "hh:mm")
            }else{
                views.setCharSequence(R.id.widget_clock,"setFormat12Hour", "kk:mm")
                views.setCharSequence(R.id.widget_clock,"setFormat24Hour", "kk:mm")
            }
            // With an empty forecast list the range text and the grid keep whatever the layout
            // defines, since this full update starts from a new layout.
            if(dailyDataResouce.dailyForecasts.isNotEmpty()) {
                // 移除子视图所有控件
                views.removeAllViews(R.id.grid_daily_weather_touming)
                // 设置日预报
                val dayMax = min(5, dailyDataResouce.dailyForecasts.size)
                if (dayMax > 0) {
                    // For example, seven forecasts give dayMax 5: index 0 fills the header range
                    // and indices 1 to 4 add four rows. Two forecasts give the range plus one row.
                    for (dayIndex in 0 until dayMax) {
                        val item = dailyDataResouce.dailyForecasts[dayIndex]
                        if (dayIndex == 0) {
                            // 首日预报不添加子视图
                            views.setTextViewText(R.id.tv_temp_max_min_touming,
                                        if (AppSettings.tempUnitType==0)
                                            String.format(Locale.getDefault(),"%d° ~ %d °",item.getTempMinC(),item.getTempMaxC())
                                        else
                                            String.format(Locale.getDefault(),"%d° ~ %d °",item.getTempMinF(),item.getTempMaxF())
                            )
                        } else {
                            // 添加子视图 不是首日预报才添加子视图
                            val viewItem = RemoteViews(context.packageName,R.layout.widget_item_daily_transparent)
                            // The weekday comes from the item's epoch millis read in the
                            // location's time zone.
                            viewItem.setTextViewText(R.id.tv_week_day_touming, TimeUtils.dateFormateToWeek(item.getEpochDateMillis(),currentTimeZone))
                            viewItem.setTextViewText(
                                R.id.tv_item_temp_touming,
                                if(AppSettings.tempUnitType==0) {
                                    // Locale.ENGLISH keeps the row digits the same in every
                                    // locale, while the header range uses the default locale.
                                    String.format(Locale.ENGLISH, "%d°/%d°", item.getTempMinC(), item.getTempMaxC())
                                }else{
                                    String.format(Locale.ENGLISH, "%d°/%d°", item.getTempMinF(), item.getTempMaxF())
                                }
                            )
                            // Forecast rows always ask for the daytime variant of the icon.
                            viewItem.setImageViewResource(R.id.img_weather_item_icon_touming, WeatherUtils.getSettingdWeatherIcon(item.dayIcon,true))

                            // Rows are appended in loop order into the grid that was cleared
                            // above, so a redraw never doubles them.
                            views.addView(R.id.grid_daily_weather_touming, viewItem)
                        }
                    }
                }
            }
            views.setTextViewText(R.id.tv_weather_desc_touming, current.weatherDesc)
            // The temperature is rounded to the nearest whole degree, so 21.4 shows as 21°. Unit
            // type 0 picks Celsius and any other value picks Fahrenheit.
            views.setTextViewText(R.id.tv_temp_value_touming,if(AppSettings.tempUnitType==0) "${current.tempC.roundToInt()}°" else "${current.tempF.roundToInt()}°")
            views.setImageViewResource(R.id.img_weather_icon_touming,
                        WeatherUtils.getSettingdWeatherIcon(current.iconId,current.isDayTime))
            // Tapping the content area opens HomeActivity through its PendingIntent with the
            // "ACTION_WIDGET" tag.
            views.setOnClickPendingIntent(R.id.ly_content, HomeActivity.getPendingIntent(context,"ACTION_WIDGET"))
            // The refresh handler is bound again on every draw, because the full update replaces
            // the earlier bindings.
            bindClickListener(context,views, appWidgetId)
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(appWidgetId,views)
        }
    }


    override fun onReceive(context: Context, intent: Intent?) {
        // A missing intent or action returns before super, so the base class dispatch is skipped
        // too.
        if(intent?.action==null) return
        when (intent.action) {
                    ACTION_WIDGET_REFRESH -> {
                        // Ids that are missing (default -1) or not positive are ignored.
                        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                        if(appWidgetId>0){
                            // 更新加载状态
                            updateRefreshState(context,appWidgetId)
                            // 延迟2秒更新加载状态
                           Runnable {
                               // 更新加载状态
                               updateRefreshCompletedState(context,appWidgetId)
                           }.delayRun(2000L)
                            // The update task starts right after the delayed restore is scheduled;
                            // the two-second spinner is not tied to when the task finishes.
                            RemoteUpdateManager.startWeatherUpdateTask(false)

                        }
                    }
                }
        // super passes standard widget broadcasts on to onUpdate, onEnabled and onDeleted.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The given ids are not used; every update request starts the same weather task.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        // The framework calls onEnabled when the first instance of this widget is added.
        super.onEnabled(context)
        //桌面微件被添加时
        AnalysisUtils.logEvent( "widget_add_trans")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        //桌面微件被移除时
        AnalysisUtils.logEvent( "widget_remove_trans")
        // 删除 widget 取消请求
        appWidgetIds.forEach {
            // The key is read before it is cleared, and the widget's task is cancelled only when a
            // key existed.
            val locationKey = AppSettings.getWidgetLocationKey(it)
            AppSettings.saveWidgetLocationKey(it, null)
            if (locationKey != null) {
                RemoteUpdateManager.cancelWidgetTaskIfNonKey(locationKey)
            }
        }
    }
}
