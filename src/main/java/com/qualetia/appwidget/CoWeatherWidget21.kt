/*
 * Draws a transparent 2x1 weather widget from current conditions, the daily forecast and a
 * location, and drives its refresh button. The redraw functions pick widget ids from
 * AppWidgetManager and pass each one to drawWidget, which builds a full RemoteViews and pushes it.
 * A tap on the refresh button broadcasts ACTION_WIDGET_REFRESH back to onReceive. onReceive shows
 * the progress bar, schedules the button's return two seconds later and starts the weather update
 * task, which onUpdate also starts. The per-widget location key in AppSettings decides which
 * widgets redrawWidgets skips, and onDeleted clears that key.
 */
package com.qualetia.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 透明经典2x1小桌面组件
 */
class CoWeatherWidget21 : AppWidgetProvider() {

    companion object {
        /**
         * onReceive matches this exact string, so the broadcast built in bindClickListener and the
         * receiver must share this constant.
         */
        private const val ACTION_WIDGET_REFRESH = "com.qualetia.appwidget.ClassicWeatherWidget21.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, widgetId: Int) {
            // The request code is the widget id, so each widget gets its own PendingIntent. With
            // FLAG_UPDATE_CURRENT, intents that differ only in extras would otherwise share one
            // PendingIntent and overwrite each other's widget id.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                widgetId,
                Intent(context, CoWeatherWidget21::class.java)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    .setAction(ACTION_WIDGET_REFRESH),
                getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, pendingIntent)
        }

        fun updateRefreshState(context: Context, widgetId: Int) {
            // This builds a fresh RemoteViews holding only the two visibility changes.
            val views = RemoteViews(context.packageName, R.layout.widget_2x1_transparent)
            views.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            views.setViewVisibility(R.id.btn_refresh, View.GONE)

            // partiallyUpdateAppWidget merges these changes into the views already shown, so the
            // drawn weather content stays in place.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId,views)
        }


        /**
         * This reverses updateRefreshState and is run by the delayed Runnable in onReceive.
         */
        fun updateRefreshCompletedState(context: Context, widgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widget_2x1_transparent)
            views.setViewVisibility(R.id.progress_bar, View.GONE)
            views.setViewVisibility(R.id.btn_refresh, View.VISIBLE)

            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId,views)
        }

        fun redrawWidgetById(
            context: Context, resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, locationModel: LocationBean, widgetId: Int
        ) {
            // The widget is redrawn only if widgetId is still among this provider's bound ids, so
            // an id from a removed widget draws nothing.
            val appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CoWeatherWidget21::class.java))

            var internalWidgetId: Int? = null
            appWidgetIds.forEach {
                if (it == widgetId) {
                    internalWidgetId = it
                    return@forEach
                }
            }

            if (internalWidgetId != null) {
                drawWidget(
                    context,
                    internalWidgetId!!,
                    resource,
                    dailyDataResouce,
                    locationModel
                )
            }
        }

        fun redrawWidgets(
            context: Context, resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean, locationModel: LocationBean
        ) {
            // Every bound id is read, and then the filter below keeps only the ids that have no
            // location key.
            val appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CoWeatherWidget21::class.java))

            // 只重绘没有单独绑定位置的组件
            appWidgetIds.filter { AppSettings.getWidgetLocationKey(it) == null }.forEach {
                drawWidget(
                    context,
                    it,
                    resource,
                    dailyDataResouce,
                    locationModel
                )
            }
        }

        fun drawWidget(
            context: Context,
            appWidgetId: Int,
            current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            // updateAppWidget replaces the whole view, so every field and both click handlers must
            // be set again on each draw. This includes the bindClickListener call near the end.
            val views = RemoteViews(context.packageName, R.layout.widget_2x1_transparent)

            val appWidgetManager = AppWidgetManager.getInstance(context)

            // 是否隐藏刷新按钮
            views.setViewVisibility(
                R.id.ly_progress,
                if (AppSettings.isHideWidgetRefresh) View.GONE else View.VISIBLE
            )

            // The configured alpha is a fraction scaled to 0..255 on a black background. For
            // example, 0.5 gives 127.5, which toInt truncates to 127.
            views.setInt(
                R.id.widget_root, "setBackgroundColor",
                Color.argb(
                    (WidgetConfigs.classicConfig21.getBackgroundAlpha(appWidgetId) * 255).toInt(),
                    0,
                    0,
                    0
                )
            )

            //时间
            locationModel.timeZone?.let {
                // The time zone id is passed by reflection to each view's setTimeZone(String), so
                // the clocks show the location's local date and time.
                with(it.name) {
                    views.setString(R.id.tc_date, "setTimeZone", this)
                    views.setString(R.id.tc_time, "setTimeZone", this)
                    views.setString(R.id.tc_time_ap, "setTimeZone", this)
                }

                // The location name is written only when a time zone exists; otherwise tv_location
                // keeps its previous or layout text.
                views.setTextViewText(R.id.tv_location, " | ${locationModel.locationName}")
            }

            // 最高温最低温
            if (!dailyDataResouce.dailyForecasts.isEmpty()) {
                // The first daily entry is taken as today. If the list is empty, the range text is
                // left unchanged.
                val dailyModel = dailyDataResouce.dailyForecasts[0]

                // A unit type of 0 selects Celsius and any other value selects Fahrenheit. With a
                // minimum of 12 and a maximum of 20, the text reads "12° ~ 20 °".
                if (AppSettings.tempUnitType == 0) {
                    val temp = String.format(
                        Locale.getDefault(), "%d° ~ %d °",
                        dailyModel.getTempMinC(),
                        dailyModel.getTempMaxC()
                    )
                    views.setTextViewText(R.id.tv_temp_max_min, temp)
                } else {
                    val temp = String.format(
                        Locale.getDefault(), "%d° ~ %d °",
                        dailyModel.getTempMinF(),
                        dailyModel.getTempMaxF()
                    )
                    views.setTextViewText(R.id.tv_temp_max_min, temp)
                }
            }

            views.setImageViewResource(
                R.id.img_icon,
                WeatherUtils.getSettingdWeatherIcon(current.iconId, current.isDayTime)
            )
            views.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            // 温度
            if (AppSettings.tempUnitType == 0) {
                // roundToInt rounds ties upward, so 21.5 shows as 22° and -0.5 shows as 0°.
                views.setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
                views.setTextViewText(
                    R.id.tv_feels_like,
                    context.getString(R.string.st_real_feel_format, "${current.getRealFeelTempC().roundToInt()}")
                )
            } else {
                views.setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
                views.setTextViewText(
                    R.id.tv_feels_like,
                    context.getString(R.string.st_real_feel_format, "${current.getRealFeelTempF().roundToInt()}")
                )
            }

            // A tap anywhere on the widget opens HomeActivity, while the refresh button keeps its
            // own broadcast.
            views.setOnClickPendingIntent(
                R.id.widget_root,
                HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )

            bindClickListener(context, views,appWidgetId)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * A refresh broadcast is handled here before the base class dispatches it.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            if (it.action != null) {
                when (it.action) {
                    ACTION_WIDGET_REFRESH -> {
                        // The default is -1 when the extra is missing, and the check below rejects
                        // it along with any id of zero or less.
                        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                        if (widgetId > 0) {
                            updateRefreshState(context, widgetId)
                            // 2秒后恢复刷新按钮状态
                            Runnable { updateRefreshCompletedState(
                                        context,
                                        widgetId
                                    ) }.delayRun(
                                2000
                            )
                            // The button returns after the fixed two-second delay, whether or not
                            // this update task has finished.
                            RemoteUpdateManager.startWeatherUpdateTask(false)
                        }
                    }
                }
                // super.onReceive runs for every intent with an action, so standard widget
                // broadcasts still reach onUpdate and onDeleted. Intents with no action skip it.
                super.onReceive(context, it)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Nothing is drawn here; this only starts the same update task that the refresh button
        // uses.
        RemoteUpdateManager.startWeatherUpdateTask(false)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled runs when the first instance of this provider is placed.
        AnalysisUtils.logEvent("widget_add_21")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_21")

        // Each key is read before it is cleared so it can still be passed to
        // cancelWidgetTaskIfNonKey. Widgets that had no key skip the cancel.
        for (appWidgetId in appWidgetIds) {
            val deletedWidgetLocationKey = AppSettings.getWidgetLocationKey(appWidgetId)
            AppSettings.saveWidgetLocationKey(appWidgetId,null)

            deletedWidgetLocationKey?.let {
               RemoteUpdateManager.cancelWidgetTaskIfNonKey(deletedWidgetLocationKey)
            }
        }
    }
}
