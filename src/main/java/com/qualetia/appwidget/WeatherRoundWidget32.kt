/*
 * Runs a 3x2 round weather home-screen widget. The provider answers the system's widget lifecycle
 * broadcasts and its own refresh broadcast. Companion functions build RemoteViews from layout
 * widget_3x2_round. Tapping refresh sends a broadcast carrying the widget id back to this
 * provider. onReceive then shows the progress bar, schedules the button's return after 2000 ms and
 * starts a weather update task. The redraw functions render current conditions, the daily forecast
 * and a location, either into one widget by id or into every widget that has no location key
 * stored in AppSettings.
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
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 3x2 Round Weather Widget
 *
 * Implementation of App Widget functionality.
 */
class WeatherRoundWidget32 : AppWidgetProvider() {

    /**
     * Intents with a null action are ignored completely, including the call to super, so the
     * standard lifecycle dispatch only happens for intents that carry an action.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != null) {
            intent.run {
                when (intent.action) {
                    ACTION_WIDGET_REFRESH -> {
                        val widgetId = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                        // The extra defaults to -1 when it is missing, so a broadcast without an
                        // id does nothing. An id of 0 is rejected as well.
                        if (widgetId > 0) {
                            updateRefreshState(context, widgetId)
                            //2秒后复位刷新按钮状态
                            Runnable {
                                // The button is restored after a fixed 2 seconds whether or not
                                // the update task has finished, so the spinner does not reflect
                                // the real completion of the task.
                                updateRefreshCompletedState(context, widgetId)
                            }.delayRun(2000)
                            // The task call takes no widget id, so a tap on any widget starts the
                            // same update. The id is used only for the button state.
                            RemoteUpdateManager.startWeatherUpdateTask(
                                useCache = false
                            )
                        }
                    }

                    else -> {}
                }
            }
            // AppWidgetProvider.onReceive routes the standard update, delete and enable broadcasts
            // to the overrides below. The custom refresh action also reaches it, and it ignores
            // actions it does not know.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 当widget实例被创建或周期更新时调用
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // An update task is started for every periodic or creation update, before any data exists
        // to draw.
        RemoteUpdateManager.startWeatherUpdateTask(
            useCache = false
        )

        // Each widget gets a visible refresh button and a bound click intent right away, so a
        // newly placed widget can be refreshed before its first full draw.
        for (appWidgetId in appWidgetIds) {
            updateRefreshCompletedState(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // 当widget第一个实例被创建时调用
        super.onEnabled(context)
        // Logged only when the first instance of this provider is added, not for every instance.
        AnalysisUtils.logEvent("widget_add_round32")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // 当被删除时调用
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_remove_round32")

        //清除widget关联的key
        for (appWidgetId in appWidgetIds) {
            AppSettings.run {
                // The key must be read before it is overwritten with null, otherwise it could not
                // be passed on for cancellation below.
                val key = getWidgetLocationKey(appWidgetId)
                saveWidgetLocationKey(appWidgetId, null)
                if (key != null) {
                    // Widgets that never had a location key skip this call.
                    RemoteUpdateManager.cancelWidgetTaskIfNonKey(key)
                }
            }
        }
    }

    companion object {

        /**
         * Must stay identical to the literal set in bindClickListener, otherwise onReceive will
         * not recognise the tap.
         */
        private const val ACTION_WIDGET_REFRESH: String = "com.qualetia.appwidget.WeatherWidgetRound32.REFRSH"

        fun bindClickListener(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
            val intent =
                Intent(context, WeatherRoundWidget32::class.java).apply {
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        appWidgetId
                    )
                    action = "com.qualetia.appwidget.WeatherWidgetRound32.REFRSH"
                }
            // The widget id is the request code, so each widget gets its own PendingIntent.
            // Intents that differ only in extras count as equal, so with a shared request code
            // every widget would report the same id. FLAG_UPDATE_CURRENT refreshes the extras of
            // an existing PendingIntent.
            val pendingIntent: PendingIntent =
                PendingIntent.getBroadcast(
                    context, appWidgetId, intent,
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )

            // Only the refresh button is bound here. The click on the root that opens HomeActivity
            // is set in drawWidget.
            remoteViews.setOnClickPendingIntent(R.id.btn_refresh, pendingIntent)
        }

        /**
         * Shows the spinner and hides the button, so the button cannot be tapped again during a
         * refresh.
         */
        fun updateRefreshState(context: Context, appWidgetId: Int) {
            val views: RemoteViews =
                RemoteViews(
                    context.packageName,
                    R.layout.widget_3x2_round
                )
            views.run {
                setViewVisibility(R.id.progress_bar, View.VISIBLE);
                setViewVisibility(R.id.btn_refresh, View.GONE);
            }
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            // A partial update applies only the two visibility changes, so the text, images and
            // background from the last full draw stay in place.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }

        fun updateRefreshCompletedState(context: Context, appWidgetId: Int) {
            val views: RemoteViews =
                RemoteViews(
                    context.packageName,
                    R.layout.widget_3x2_round
                )
            views.run {
                setViewVisibility(R.id.progress_bar, View.GONE);
                setViewVisibility(R.id.btn_refresh, View.VISIBLE);
            }
            // The click intent is bound again so the restored button is sure to send the refresh
            // broadcast for this widget.
            bindClickListener(context, views, appWidgetId)
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }

        /**
         * 根据id重绘小部件
         */
        fun redrawWidgetById(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
            appWidgetId: Int
        ) {
            // Only ids installed for this provider are considered, because other widget classes
            // share the same manager.
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val ids: IntArray =
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        WeatherRoundWidget32::class.java
                    )
                )
            var widgetId: Int? = null
            // This is a linear membership check. For example, with installed ids [5, 9] and
            // appWidgetId 7, widgetId stays null and nothing is drawn.
            for (id in ids) {
                if (id == appWidgetId) {
                    widgetId = id
                    break
                }
            }
            widgetId?.let {
                drawWidget(
                    context = context,
                    appWidgetId = it,
                    current = resource,
                    dailyDataResouce = dailyDataResouce,
                    locationModel = locationModel
                )
            }
        }

        /**
         * 重绘小部件
         * 只刷新未绑定位置key的widget
         */
        fun redrawWidgets(
            context: Context,
            resource: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean
        ) {
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val ids: IntArray =
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        WeatherRoundWidget32::class.java
                    )
                )
            // Widgets that have a stored location key are skipped. For example, with ids [3, 4]
            // and a key saved for 4, only widget 3 is drawn with the given location.
            val notLocationWidgetIdList: MutableList<Int> = mutableListOf()
            for (appWidgetId in ids) {
                val key: String? = AppSettings.getWidgetLocationKey(appWidgetId)
                if (key == null) {
                    notLocationWidgetIdList.add(appWidgetId)
                }
            }
            for (appWidgetId in notLocationWidgetIdList) {
                drawWidget(
                    context = context,
                    appWidgetId = appWidgetId,
                    current = resource,
                    dailyDataResouce = dailyDataResouce,
                    locationModel = locationModel
                )
            }
        }

        fun drawWidget(
            context: Context, appWidgetId: Int, current: CurrentConditionBean,
            dailyDataResouce: DailyForecastBean,
            locationModel: LocationBean,
        ) {
            // A new RemoteViews sent through updateAppWidget replaces the widget's entire view
            // state. Every view, the background and both click intents (the root opening
            // HomeActivity and the refresh button) must therefore be set in this function, and any
            // view left unset falls back to its layout default.
            val views: RemoteViews =
                RemoteViews(
                    context.packageName,
                    R.layout.widget_3x2_round
                )
            //获得appWidget管理对象
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

            // When isHideWidgetRefresh is set, ly_progress is hidden during every full draw. Later
            // partial refresh updates only change progress_bar and btn_refresh.
            AppSettings.run {
                //是否隐藏刷新按钮
                views.setViewVisibility(
                    R.id.ly_progress,
                    if (isHideWidgetRefresh) View.GONE else View.VISIBLE
                )
            }

            //更新选择位置的名字
            views.setTextViewText(R.id.tv_location, locationModel.locationName)
            // The background is chosen per widget id and applied by calling setBackgroundResource
            // on widget_root through RemoteViews.
            views.setInt(
                R.id.widget_root,
                "setBackgroundResource",
                WidgetConfigs.roundBgConfig.getRoundBackgroundId(appWidgetId)
            )


            val wind = current.wind
            // Unit codes: 0 is km/h, 1 is mph, 2 is m/s and 4 is a Beaufort level computed from
            // m/s. Any other value, including 3, shows knots.
            val windUnitStr = when (AppSettings.windUnitType) {
                0 -> {
                    String.format(
                        "%s %s",
                        wind.getSpeedByKmh(),
                        context.getString(R.string.kmh)
                    )
                }

                1 -> {
                    String.format(
                        "%s %s",
                        wind.getSpeedByMph(),
                        context.getString(R.string.mph)
                    )
                }

                2 -> {
                    String.format(
                        "%s %s",
                        wind.getSpeedByMs(),
                        context.getString(R.string.ms)
                    )
                }

                4 -> {
                    String.format(
                        "%s %s",
                        WeatherUtils.getWindLevel(wind.getSpeedByMs()).toString(),
                        context.getString(R.string.st_beaufort)
                    )
                }

                else -> {
                    String.format(
                        "%s %s",
                        wind.getSpeedByKt(),
                        context.getString(R.string.kt)
                    )
                }
            }

            //风速和单位
            views.setTextViewText(
                R.id.tv_wind_value,
                windUnitStr
            )

            //风向
            views.setTextViewText(R.id.tv_wind_direction, wind.getDirectionName())

            //降水概率 - 取今天的
            val dailyForecasts = dailyDataResouce.dailyForecasts
            // The first forecast entry is treated as today. If the list is empty, the
            // precipitation text is not set and keeps its layout default.
            val dailyForecastItemBean = dailyForecasts.firstOrNull()
            if (dailyForecastItemBean != null) {
                views.setTextViewText(
                    R.id.tv_precip_value,
                    String.format(
                        Locale.getDefault(), "%d%%",
                        dailyForecastItemBean.day.precipitationProbability
                    )
                )
            }

            //湿度
            views.setTextViewText(
                R.id.tv_humidity_value,
                String.format(Locale.getDefault(), "%d%%", current.relativeHumidity)
            )

            //刷新最大最小温度
            if (dailyForecasts.isNotEmpty()) {
                // This is the same entry as dailyForecastItemBean. Both temperature texts stay at
                // their layout defaults when the list is empty.
                val data = dailyForecasts[0]
                AppSettings.run {
                    // A tempUnitType of 0 selects Celsius, and any other value selects Fahrenheit.
                    // The current temperature below uses the same rule.
                    if (tempUnitType == 0) {
                        views.setTextViewText(R.id.tv_max_temp, "${data.getTempMaxC()}°")
                        views.setTextViewText(R.id.tv_min_temp, "${data.getTempMinC()}°")
                    } else {
                        views.setTextViewText(R.id.tv_max_temp, "${data.getTempMaxF()}°")
                        views.setTextViewText(R.id.tv_min_temp, "${data.getTempMinF()}°")
                    }
                }
            }

            //根据当前天气状况更新状况图片
            views.setImageViewResource(
                R.id.img_icon,
                WeatherUtils.getSettingdWeatherIcon(
                    current.iconId,
                    current.isDayTime
                )
            )

            //当前气象描述
            views.setTextViewText(R.id.tv_weather_desc, current.weatherDesc)
            //当前温度
            AppSettings.run {
                if (tempUnitType == 0) {
                    // roundToInt rounds ties toward positive infinity, so 21.5 shows as 22° and
                    // -2.5 shows as -2°.
                    views.setTextViewText(R.id.tv_temp, "${current.tempC.roundToInt()}°")
                } else {
                    // The Fahrenheit value is rounded the same way. For example, 70.5 shows as
                    // 71°.
                    views.setTextViewText(R.id.tv_temp, "${current.tempF.roundToInt()}°")
                }
            }


            //widget整体点击事件
            views.setOnClickPendingIntent(
                R.id.widget_root,
                HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )

            //绑定点击事件
            bindClickListener(context, views, appWidgetId)

            //更新微件
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
