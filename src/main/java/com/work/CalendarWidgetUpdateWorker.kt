/*
 * Refreshes calendar weather widgets in the background: createWork reads widget ids from the input
 * data, resolves a location for the first id, gets a daily forecast for it and pushes the result
 * into every listed widget. The location comes either from a fresh device fix turned into a
 * location by geo lookup or from a stored key. The forecast is read from the disk cache when its
 * first day matches today, and is otherwise fetched and written back to the cache. The whole chain
 * must finish within 12 seconds or the work fails.
 */
package com.work

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.qualetia.appwidget.CalendarWeatherWidget
import com.obbenex.weather.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.weather.WeatherApp
import com.weather.live.WeatherApiRepository
import com.weather.location.RxLocate
import com.weather.tools.commonutil.CacheDiskUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@HiltWorker
class CalendarWidgetUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val apiRepository: WeatherApiRepository
) : RxWorker(appContext, params) {

    private val TAG = "CalendarWidget"
    private val notificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    companion object {
        val KEY_WIDGET_ID = "widget_id"

        /**
         * Returns null when nothing is stored under the key or the stored JSON fails to parse, so
         * callers treat a corrupt entry the same as a cache miss.
         */
        fun getDailyCache(locationKey: String): DailyForecastBean? {
            val key = "daily_45$locationKey"
            val json = CacheDiskUtils.getInstance().getString(key)
            if (json.isNullOrEmpty()) return null
            return  try {
                Gson().fromJson(json, DailyForecastBean::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Uses the same key format as getDailyCache; any failure while serialising or writing is
         * swallowed, so a failed write only means the next run fetches again.
         */
        fun putDailyCache(locationKey: String, bean: DailyForecastBean) {
            try {
                val key = "daily_45$locationKey"
                CacheDiskUtils.getInstance().put(key, Gson().toJson(bean))
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Set by createWork and read later by updateWeatherData on the main thread; it stays null
     * until createWork runs.
     */
    var widgetIds: IntArray? = null


    override fun createWork(): Single<Result> {
        // Missing input ends the work as a failure at once; only the first id chooses the
        // location, but every id is updated later.
        widgetIds = inputData.getIntArray(KEY_WIDGET_ID) ?: return Single.just(Result.failure())

        // "-1" stands for the device's current location
        val locationKey = AppSettings.getWidgetLocationKey(widgetIds!!.first()) ?: "-1"

        // An empty stored key fails the work, while a null key has already fallen back to the
        // device location above.
        return if (locationKey.isEmpty()) {
            Single.just(Result.failure())
        } else {
            getNetResult(locationKey)
        }
    }

    private fun getNetResult(locationKey: String): Single<Result> {
        // The device path turns a new fix into a location through geo lookup and stores its key in
        // AppSettings.lastLocalKey; any error on this path becomes an empty stream instead of a
        // failure.
        val locationKeyObservable = if (locationKey == "-1") {
            RxLocate.uiNewLocation(applicationContext, netRequest = false)
                .observeOn(Schedulers.io())
                .flatMap {
                    apiRepository.requestLocationInfoByGeo(
                        it.latitude.toFloat(),
                        it.longitude.toFloat(),
                        true
                    )
                        .doOnNext { data -> AppSettings.lastLocalKey = data.key }

                }
                .onErrorResumeNext(Observable.empty())
                .run {
                    // This check runs when the chain is built, so it sees a key stored by an
                    // earlier run; if one exists, an empty result such as a failed fix is replaced
                    // by looking that key up again.
                    if (AppSettings.lastLocalKey.isNullOrEmpty()) {
                        this
                    } else {
                        val cachedCall = apiRepository.requestLocationKey(AppSettings.lastLocalKey!!)
                        switchIfEmpty(cachedCall)
                    }
                }
        } else {
            apiRepository.requestLocationKey(locationKey)
        }

        return locationKeyObservable
            .flatMap { location ->
                val cacheData = getDailyCache(location.key!!)

                // Example: if the cached first forecast day falls on day 150 of the year and today
                // is also day 150 in the default time zone, the cached data is used and no
                // forecast request is made.
                if (cacheData != null) {
                    val timeZone = TimeZone.getDefault()
                    val last = Calendar.getInstance(timeZone).apply {
                        timeInMillis = cacheData.dailyForecasts.first().getEpochDateMillis()
                    }

                    if (Calendar.getInstance(timeZone).get(Calendar.DAY_OF_YEAR)
                        == last.get(Calendar.DAY_OF_YEAR)) {
                        return@flatMap Observable.just(Pair(location, cacheData))
                    }
                }

                // Zip pairs the fetched forecast with the location, and the lambda swaps them so
                // the location comes first, giving the same Pair shape as the cached branch.
                return@flatMap Observable.zip(
                    apiRepository.requestDailyForecast(location.key!!, 45, false)
                        .filter {
                            // Responses without data are dropped, which leaves the stream empty so
                            // it ends in the default failure result of single.
                            it.data != null
                        }
                        .map {
                            putDailyCache(location.key!!, it.data!!)
                            it.data!!
                        },
                    Observable.just(location),
                ) { t1, t2 ->
                    Pair(t2, t1)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Widgets are updated as a side effect on the main thread before the item is
                // mapped to a success result.
                updateWeatherData(it)
            }
            .map {
                Result.success()
            }
            .timeout(12, TimeUnit.SECONDS)
            .onErrorReturnItem(Result.failure())
            .single(Result.failure())
    }


    private fun updateWeatherData(dailyData: Pair<LocationBean, DailyForecastBean>) {
        // Skips all widget updates once WorkManager has stopped this worker.
        if (isStopped) return

        val context = applicationContext
        val location = dailyData.first
        val data = dailyData.second

        // For each widget the data is saved first and the month view is redrawn after, so the
        // redraw can use the data just saved.
        AndroidSchedulers.mainThread().scheduleDirect {
            widgetIds?.forEach {
                CalendarWeatherWidget.saveDailyData(it, Pair(location, data))
                CalendarWeatherWidget.updateMonthlyCalendar(context, it)
            }
        }
    }

    /**
     * Reads the widget ids from the input data again; with no ids, or a location other than the
     * device, it returns a plain notification, and with the device location it adds the location
     * foreground service type. The future is completed before it is returned.
     */
    @SuppressLint("RestrictedApi")
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val future = SettableFuture.create<ForegroundInfo>()
        val widgetId = inputData.getIntArray(WidgetsUpdateWorker.KEY_WIDGET_ID)

        if (widgetId == null) {
            future.set(ForegroundInfo(id.hashCode(), createNotification()))
            return future
        }

        val locationKey = AppSettings.getWidgetLocationKey(widgetId.first())
        if (locationKey == "-1") {
            future.set(
                ForegroundInfo(
                    id.hashCode(),
                    createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            )
        } else {
            future.set(ForegroundInfo(id.hashCode(), createNotification()))
        }

        return future
    }

    private fun createNotification(): Notification {
        val channelId = WeatherApp.instance.getString(R.string.widget_channel_name)
        val name = WeatherApp.instance.getString(R.string.widget_channel_name)
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(name)
            .setTicker(name)
            .setSmallIcon(R.drawable.icon_weather_notification)
            .setOngoing(true)
        // Notification channels exist only from API 26, so the channel is created and attached
        // only there; the platform allows creating a channel again with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(createNotificationChannel(channelId, name).id)
        }
        return builder.build()
    }

    @TargetApi(26)
    private fun createNotificationChannel(channelId: String, name: String): NotificationChannel {
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)
        return channel
    }
}
