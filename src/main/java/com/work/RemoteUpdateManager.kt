/*
 * Schedules the app's WorkManager jobs for weather data, widgets, alerts and location pushes, and
 * pushes fetched weather into the home-screen widgets and the notification. Entry points such as
 * startWeatherUpdateTask first throttle and check that a widget or the notification needs data.
 * They then replace a one-time RemoteUpdateWorker run plus a 15-minute periodic one, and fan out
 * one WidgetsUpdateWorker job per widget location key found by wigetMaps. Each job is enqueued
 * under a unique name or tag that is cancelled first, so a newer request supersedes the older one
 * instead of stacking. updateWeatherData caches fetched results in GlobalData and redraws the
 * widget providers, and refreshWeatherData later replays that cache.
 */
package com.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.qualetia.appwidget.CalendarWeatherWidget
import com.qualetia.appwidget.CoAsWidget
import com.qualetia.appwidget.CoChartHourlyWidget
import com.qualetia.appwidget.CoClockWidget
import com.qualetia.appwidget.CoHourlyDailyWidget54
import com.qualetia.appwidget.CoNormalWeatherWidget42
import com.qualetia.appwidget.CoWTransDailyWidget
import com.qualetia.appwidget.CoWeatherDailyWidget
import com.qualetia.appwidget.CoWeatherWidget21
import com.qualetia.appwidget.CoWeatherWidget41
import com.qualetia.appwidget.CoWeatherWidget42
import com.qualetia.appwidget.WeatherRoundWidget22
import com.qualetia.appwidget.WeatherRoundWidget32
import com.qualetia.appwidget.WeatherRoundWidget52
import com.qualetia.appwidget.WeatherRoundWidget54
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.live.Resource
import com.weather.service.notification.WeatherNotificationService
import java.util.concurrent.TimeUnit

/**
 * Singleton shared by all callers; its only mutable state is the two throttle timestamps, which
 * are read and written without synchronization.
 */
object RemoteUpdateManager {
    /**
     * Tags and unique work names used to replace and cancel the jobs below. Widget names get a
     * location key appended and the calendar name gets "-1", so each location key has its own
     * independent queue.
     */
    val WORK_TAG_PRIODIC_UPDATE = "WORK_TAG_PRIODIC_UPDATE"
    val WORK_TAG_WIDGET_PRIODIC_UPDATE = "WORK_TAG_WIDGET_PRIODIC_UPDATE"
    val WORK_TAG_LOCATION_PUSH = "WORK_TAG_LOCATION_PUSH"
    val WORK_TAG_PERDIC_TAST = "WORK_TAG_PERDIC_TAST"

    val WORK_UNIQUE_UPDATE_NAME = "WORK_UNIQUE_UPDATE_NAME"
    val WORK_UNIQUE_WIDGET_UPDATE_NAME = "WORK_UNIQUE_WIDGET_UPDATE_NAME"
    val WORK_TAG_CALENDAR_UPDATE = "WORK_TAG_CALENDAR_UPDATE"


    val WORK_UNIQUE_PERIODIC_CHECK_TAST = "WORK_UNIQUE_PERIODIC_CHECK_TAST"
    val WORK_UNIQUE_PERIODIC_UPDATE_TAST = "WORK_UNIQUE_PERIODIC_PERDIC_TAST"
    val WORK_UNIQUE_CALENDAR_TAST = "WORK_UNIQUE_CALENDAR_TAST"
    val WORK_UNIQUE_WIDGET_PERIODIC_UPDATE_TAST = "WORK_UNIQUE_WIDGET_PERIODIC_UPDATE_TAST"
    val WORK_UNIQUE_PERIODIC_LOCATION_PUSH = "WORK_UNIQUE_PERIODIC_LOCATION_PUSH"
    val WORK_UNIQUE_PERIODIC_BRIEF = "WORK_UNIQUE_PERIODIC_BRIEF"


    /**
     * Wall-clock millis of the last accepted startWeatherUpdateTask call; starting at 0 lets the
     * first call always pass the 500 ms check.
     */
    private var lastRequestUpdate : Long = 0

    fun startWeatherUpdateTask(useCache: Boolean = true, widgetUpdate : Boolean = false, firstLauncher: Boolean = false) {
        if(System.currentTimeMillis() - lastRequestUpdate <= 500L) //500毫秒内不重复请求
            return
        // The timestamp is stamped only after this check passes, so a call rejected because
        // neither a widget nor the notification exists does not block a later call.
        if (!shouldRequestData(WeatherApp.instance)) return
        lastRequestUpdate = System.currentTimeMillis()
        requestAndUpdateNotify(useCache, firstLauncher)

        // widgetUpdate is true when the caller is itself a widget request with no location key,
        // which skips this fan-out. Example: widgets 3 and 7 bound to key "A" and widget 9 to "B"
        // give two jobs, one named WORK_UNIQUE_WIDGET_UPDATE_NAME+"A" with ids [3, 7] and one with
        // +"B" and [9].
        if(!widgetUpdate){
            wigetMaps(WeatherApp.instance).forEach {
                startWidgetUpdateTask(
                    if(useCache) WidgetsUpdateWorker.REQEUST_TYPE_ALL else WidgetsUpdateWorker.REQEUST_TYPE_DATA,
                    it.value.toIntArray(), it.key)
            }
        }
    }

    /**
     * Same throttle as lastRequestUpdate but with a 1000 ms window, for the calendar widget only.
     */
    private var lastCalendarUpdate : Long = 0
    fun startCalendarUpdateTask() {
        if(System.currentTimeMillis() - lastCalendarUpdate <= 1000L)
            return
        if (!shouldCalendarRequestData(WeatherApp.instance)) return

        lastCalendarUpdate = System.currentTimeMillis()

        // Re-read the ids rather than trusting shouldCalendarRequestData, because the worker needs
        // the actual id array as input.
        val widgetIds = AppWidgetManager.getInstance(WeatherApp.instance).getAppWidgetIds(
            ComponentName(WeatherApp.instance, CalendarWeatherWidget::class.java))
        if (widgetIds.isEmpty()) return
        // Cancelling by both name and tag, then enqueueing with REPLACE, leaves at most one
        // pending calendar job.
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_CALENDAR_TAST+"-1")
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_UNIQUE_CALENDAR_TAST+"-1")
        val workRequest =
            OneTimeWorkRequest.Builder(CalendarWidgetUpdateWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putIntArray(WidgetsUpdateWorker.KEY_WIDGET_ID, widgetIds)
                        .build()
                )
                .apply {
                    // If the app's expedited quota is used up, WorkManager runs the job as
                    // ordinary work instead of rejecting it.
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
                .addTag(WORK_UNIQUE_CALENDAR_TAST+"-1")
                .build()
        WorkManager.getInstance(WeatherApp.instance).beginUniqueWork(WORK_UNIQUE_CALENDAR_TAST+"-1", ExistingWorkPolicy.REPLACE, workRequest).enqueue()
    }

    /**
     * Clears both the unique calendar job and anything still carrying its tag.
     */
    fun cancelCalendarWidgetTask(){
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_CALENDAR_TAST+"-1")
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_UNIQUE_CALENDAR_TAST+"-1")
    }

    /**
     * 请求预测数据
     * @param useCache true:使用缓存，false:不使用缓存
     */
    private fun requestAndUpdateNotify(useCache: Boolean = true, firstLauncher: Boolean = false) {
        // Both the one-time and the periodic fetch are torn down so the periodic schedule restarts
        // its 15-minute clock from this request.
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_UPDATE_NAME)
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_PERIODIC_UPDATE_TAST)
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_TAG_PRIODIC_UPDATE)
        // The "data" flag carries useCache to RemoteUpdateWorker; failed runs retry with
        // exponential backoff starting at 120000 ms (2 minutes).
        val workRequest =
            OneTimeWorkRequest.Builder(RemoteUpdateWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putBoolean("data", useCache)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    120000L,
                    TimeUnit.MILLISECONDS)
                .apply {
                    // WorkManager rejects expedited requests that have an initial delay, so a
                    // first launch gets a 5 second delay and every other call gets expedited
                    // instead.
                    if(firstLauncher){
                        setInitialDelay(5, TimeUnit.SECONDS)
                    }  else {
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                .build()
        WorkManager.getInstance(WeatherApp.instance).enqueueUniqueWork(WORK_UNIQUE_UPDATE_NAME, ExistingWorkPolicy.REPLACE, workRequest)

        //重复定时任务
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Runs every 900000 ms (15 minutes) with a 300000 ms flex, so each run falls in the last 5
        // minutes of its window. The 15-minute initial delay keeps it from duplicating the
        // one-time run just queued, and it always asks for fresh data ("data" = false) and needs a
        // connected network.
        val workRequest1 = PeriodicWorkRequest.Builder(RemoteUpdateWorker::class.java,
            900000L, TimeUnit.MILLISECONDS,
            300000L, TimeUnit.MILLISECONDS)
            .setInitialDelay(15, TimeUnit.MINUTES)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000L,
                TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInputData(
                Data.Builder()
                    .putBoolean("data", false)
                    .build()
            )
            .addTag(WORK_TAG_PRIODIC_UPDATE)
            .build()
        // REPLACE swaps in this definition even if a periodic job with the same name survived the
        // cancels above.
        WorkManager.getInstance(WeatherApp.instance).enqueueUniquePeriodicWork(WORK_UNIQUE_PERIODIC_UPDATE_TAST, ExistingPeriodicWorkPolicy.REPLACE, workRequest1)
    }

    /**
     * 请求预测数据
     */
    fun startWidgetUpdateTask(requestDataType: Int, widgetId: Int) {
        // Widgets without a stored location key cannot get a per-key job, so the general weather
        // update runs instead; widgetUpdate = true stops that call from fanning back out to
        // widgets.
        val key = AppSettings.getWidgetLocationKey(widgetId)
        if(key != null){
            startWidgetUpdateTask(requestDataType, intArrayOf(widgetId), key)
        } else {
            startWeatherUpdateTask(widgetUpdate = true)
        }
    }

    /**
     * 请求预测数据
     */
    fun startWidgetUpdateTask(requestDataType: Int, widgetIds: IntArray, key: String? = null) {
        // When key is null the first widget's key is used, so widgetIds must not be empty in that
        // case because first() throws on an empty array. A null key from AppSettings turns into
        // the text "null" in the names below.
        var weatherKey = key
        if(weatherKey == null){
            weatherKey = AppSettings.getWidgetLocationKey(widgetIds.first())
        }

        // Cancel by the key-specific name and tag first so that only the newest request per
        // location survives.
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_WIDGET_UPDATE_NAME+weatherKey)
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_UNIQUE_WIDGET_UPDATE_NAME+weatherKey)
        val workRequest =
            OneTimeWorkRequest.Builder(WidgetsUpdateWorker::class.java)
                .setInputData(Data.Builder()
                    .putIntArray(WidgetsUpdateWorker.KEY_WIDGET_ID, widgetIds)
                    .putInt(WidgetsUpdateWorker.KEY_REQEUST_TYPE, requestDataType)
                    .build()
                )
                .addTag(WORK_UNIQUE_WIDGET_UPDATE_NAME+weatherKey)
                .apply {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
                .build()
        // REPLACE also drops any job of this name that was still queued.
        WorkManager.getInstance(WeatherApp.instance).beginUniqueWork(
            WORK_UNIQUE_WIDGET_UPDATE_NAME+weatherKey,
            ExistingWorkPolicy.REPLACE,
            workRequest
        ).enqueue()
    }

    /**
     * Cancels the per-key periodic widget job only when no widget of any provider still uses this
     * location key.
     */
    fun cancelWidgetTaskIfNonKey(key: String){
        widgetsClassses().forEach {widgetProvider ->
            AppWidgetManager.getInstance(WeatherApp.instance).getAppWidgetIds(
                ComponentName(WeatherApp.instance, widgetProvider)).map {
                // map is inline, so this return leaves cancelWidgetTaskIfNonKey itself as soon as
                // one widget still uses the key, skipping the cancel below.
                if(key == AppSettings.getWidgetLocationKey(it)) return
            }
        }

        // Name and tag both carry the key suffix, matching how per-key jobs are named.
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_WIDGET_PERIODIC_UPDATE_TAST+key)
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_UNIQUE_WIDGET_PERIODIC_UPDATE_TAST+key)

    }

    /**
     * Replaces the hourly LocationPushWorker schedule. isDelay pushes the first run one hour out
     * instead of running it as soon as the network constraint allows.
     */
    fun timerLocationPushNotification(isDelay: Boolean = false){
        canclePushNotification()
        val checkInterval = TimeUnit.HOURS.toMillis(1);
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Interval and flex are both one hour, so a run may fall anywhere inside each hourly
        // window.
        val builder = PeriodicWorkRequest.Builder(LocationPushWorker::class.java,
            checkInterval, TimeUnit.MILLISECONDS,
            checkInterval, TimeUnit.MILLISECONDS)
            .setInitialDelay(if(isDelay) 1L else 0L, TimeUnit.HOURS)
            .setConstraints(constraints)
            .addTag(WORK_TAG_LOCATION_PUSH)
        val request = builder.build()
        // The schedule was cancelled above, so KEEP finds none and this request starts afresh.
        WorkManager.getInstance(WeatherApp.instance).enqueueUniquePeriodicWork(WORK_UNIQUE_PERIODIC_LOCATION_PUSH, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /**
     * Only the unique briefing job is cancelled; jobs under other names or tags are left alone.
     */
    fun cancelBriefing(){
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_PERIODIC_BRIEF)
    }

    fun briefWeatherTask(test: Boolean = false, nextStemp: Boolean = false){}

    /**
     * Restarts the AlertNotificationWorker schedule: every 15 minutes with a 5-minute flex and
     * only on a connected network.
     */
    fun timerPeridicCheckTask(){
        WorkManager.getInstance(WeatherApp.instance).cancelAllWorkByTag(WORK_TAG_PERDIC_TAST)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest1 = PeriodicWorkRequest.Builder(AlertNotificationWorker::class.java,
            900000L, TimeUnit.MILLISECONDS,
            300000L, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .addTag(WORK_TAG_PERDIC_TAST)
            .build()
        // Cancelling by tag plus REPLACE on the unique name means repeated calls never leave two
        // alert schedules.
        WorkManager.getInstance(WeatherApp.instance).enqueueUniquePeriodicWork(WORK_UNIQUE_PERIODIC_CHECK_TAST, ExistingPeriodicWorkPolicy.REPLACE, workRequest1)
    }

    /**
     * 更新天气
     */
    fun updateWeatherData(context: Context, conditionModel: CurrentConditionBean, houlyModels: List<HourlyForecastBean>,
                          dailyForecastModel: DailyForecastBean, locationModel: LocationBean) {
        // Stored as successful Resources so that refreshWeatherData can later redraw from these
        // values without a new fetch.
        GlobalData.currentCondition = Resource.success(conditionModel)
        GlobalData.hourlyForecasst = Resource.success(houlyModels)
        GlobalData.dailyForecast = Resource.success(dailyForecastModel)
        GlobalData.location = locationModel

        // The notification service starts only when the user setting is on; widgets redraw
        // regardless, subject to updateWidgets' own check.
        updateWidgets(context, conditionModel, dailyForecastModel, houlyModels, locationModel)
        if(AppSettings.isNotificationOpen)
            WeatherNotificationService.startService(context)
    }

    /**
     * 刷新天气
     */
    fun refreshWeatherData(context: Context) {
        // Snapshots the cached globals into locals before checking them.
        val locationModel = GlobalData.location
        val conditionModel = GlobalData.currentCondition
        val dailyForecastModel = GlobalData.dailyForecast
        val houlyModels = GlobalData.hourlyForecasst
        // The immediate redraw happens only when all four cached pieces exist; otherwise the
        // per-key jobs below still run.
        if(conditionModel?.data != null && dailyForecastModel?.data != null
            && locationModel != null && houlyModels?.data != null)
            // The !! calls repeat the null checks just made, because .data cannot be smart-cast;
            // filterNotNull drops null entries from the cached hourly list.
            updateWidgets(context, conditionModel.data!!, dailyForecastModel.data!!, houlyModels.data!!.filterNotNull(), locationModel)

        //全部组件刷新
        wigetMaps(WeatherApp.instance).forEach {
            // Every location key gets a job of type REQEUST_TYPE_CACHE whether or not the redraw
            // above happened.
            RemoteUpdateManager.startWidgetUpdateTask(WidgetsUpdateWorker.REQEUST_TYPE_CACHE, it.value.toIntArray(), it.key)
        }
    }

    private fun updateWidgets(context: Context, conditionModel : CurrentConditionBean, dailyForecastModel :DailyForecastBean, houlyModels :List<HourlyForecastBean>, locationModels :LocationBean) {

        // Skips all 14 redraws when no widget of these providers is placed; CalendarWeatherWidget
        // is not among them and is handled by startCalendarUpdateTask.
        if (!hasAppWidgetsEnabel(context)) {
            return
        }

        CoWTransDailyWidget.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoWeatherWidget21.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoWeatherWidget41.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoWeatherWidget42.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoNormalWeatherWidget42.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoWeatherDailyWidget.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoClockWidget.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        CoAsWidget.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        // Only the chart, hourly-daily and the two larger round widgets receive the hourly
        // forecast.
        CoChartHourlyWidget.redrawWidgets(context, conditionModel, houlyModels, dailyForecastModel, locationModels)
        CoHourlyDailyWidget54.redrawWidgets(context, conditionModel, houlyModels, dailyForecastModel, locationModels)
        WeatherRoundWidget22.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        WeatherRoundWidget32.redrawWidgets(context, conditionModel, dailyForecastModel, locationModels)
        // toMutableList hands this widget its own copy of the hourly list.
        WeatherRoundWidget52.redrawWidgets(context, conditionModel, houlyModels.toMutableList(), dailyForecastModel, locationModels)
        WeatherRoundWidget54.redrawWidgets(context, conditionModel, houlyModels, dailyForecastModel, locationModels)
    }

    fun resetAllScheduledTask(context: Context){
        WorkManager.getInstance(context).pruneWork()
    }

    /**
     * Returns true at the first provider that has any widget placed; the inline forEach lets the
     * return leave this function.
     */
    fun hasAppWidgetsEnabel(context: Context): Boolean {
        widgetsClassses().forEach {
            if(hasAppWidgetEnabel(context, it)) return true
        }
        return false
    }

    /**
     * 所有的组件列表
     */
    fun widgetsClassses(): List<Class<*>> {
        // A new list is built on each call; callers walk it in this order.
        val widgetProviders = ArrayList<Class<*>>();

        widgetProviders.add(CoWeatherWidget21::class.java);
        widgetProviders.add(CoWeatherWidget41::class.java);
        widgetProviders.add(CoWeatherWidget42::class.java);
        widgetProviders.add(CoWTransDailyWidget::class.java);
        widgetProviders.add(CoNormalWeatherWidget42::class.java);
        widgetProviders.add(CoWeatherDailyWidget::class.java);
        widgetProviders.add(CoClockWidget::class.java);
        widgetProviders.add(CoAsWidget::class.java)
        widgetProviders.add(CoChartHourlyWidget::class.java)
        widgetProviders.add(CoHourlyDailyWidget54::class.java)
        widgetProviders.add(WeatherRoundWidget22::class.java)
        widgetProviders.add(WeatherRoundWidget32::class.java)
        widgetProviders.add(WeatherRoundWidget52::class.java)
        widgetProviders.add(WeatherRoundWidget54::class.java)

        return widgetProviders;
    }

    /**
     * 是否建立了组件
     */
    private fun hasAppWidgetEnabel(context: Context, clazz: Class<*>): Boolean {
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, clazz))

        return widgetIds.isNotEmpty()
    }

    /**
     * Groups placed widget ids by their stored location key. Example: provider P1 has ids 3 and 9
     * with key "A", provider P2 has id 7 with key "A" and id 11 with no key, giving {"A": [3, 9,
     * 7]}, and id 11 is left out.
     */
    private fun wigetMaps(context: Context): MutableMap<String, MutableList<Int>> {
        val keys = HashMap<String, MutableList<Int>>()
        widgetsClassses().forEach {widgetProvider ->
            AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, widgetProvider)).map {
                val key = AppSettings.getWidgetLocationKey(it)
                if (key != null) {
                    // Creates the list on the first id seen for a key; HashMap gives no order
                    // between keys.
                    if (keys[key] == null)
                        keys[key] = mutableListOf()
                    keys[key]?.add(it)
                }
            }
        }

        return keys
    }

    /**
     * Stops only the unique location-push schedule; anything tagged WORK_TAG_LOCATION_PUSH under
     * another name stays.
     */
    fun canclePushNotification() {
        WorkManager.getInstance(WeatherApp.instance).cancelUniqueWork(WORK_UNIQUE_PERIODIC_LOCATION_PUSH)
    }

    /**
     * True when at least one calendar widget is placed.
     */
    fun shouldCalendarRequestData(context: Context): Boolean = hasAppWidgetEnabel(context, CalendarWeatherWidget::class.java)

    /**
     * Data is worth fetching when the notification setting is on or any of the 14 providers has a
     * widget placed.
     */
    fun shouldRequestData(context: Context) = AppSettings.isNotificationOpen || hasAppWidgetsEnabel(context)
}
