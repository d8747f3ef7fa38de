/*
 * Refreshes home-screen weather widgets in a background RxJava worker: the input data carries
 * widget ids and a request type, and the first id's stored location key picks the location.
 * createWork chooses between a quick cached read, a network fetch, or both, and any of these paths
 * leads to updateWeatherData, which redraws every widget class for each id on the main thread. A
 * shared timestamp map records the last successful network fetch per key to decide whether data is
 * stale. getForegroundInfoAsync supplies the ongoing notification, adding the location service
 * type when the key asks for the device location.
 */
package com.work

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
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
import com.obbenex.weather.R
import com.google.common.util.concurrent.ListenableFuture
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.notNullDispose
import com.weather.WeatherApp
import com.weather.live.WeatherApiRepository
import com.weather.live.bean.ForecastDataSets
import com.weather.location.RxLocate
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@HiltWorker
class WidgetsUpdateWorker @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted workerParams: WorkerParameters,
  private val apiRepository: WeatherApiRepository) : RxWorker(context, workerParams) {

  /**
   * Holds the cache subscription started by the REQEUST_TYPE_ALL path so that getNetResult can
   * dispose it once the network stream ends; it stays null for other request types.
   */
  private var cacheDisposable: Disposable? = null

  private val TAG = "WidgetsUpdateWorker"
  /**
   * Set in createWork before any fetch, because updateWeatherData reads it to know which widgets
   * to redraw.
   */
  var widgetIds: IntArray? = null
  private val notificationManager: NotificationManager = context
    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  override fun createWork(): Single<Result> {
    // Without widget ids there is nothing to redraw, so the work fails at once.
    val widgetIds: IntArray = inputData.getIntArray(KEY_WIDGET_ID) ?: return Single.just(Result.failure())
    this.widgetIds = widgetIds
    // Only the first id's key is used, so all ids in one request are drawn with the same
    // location's data.
    val KEY_WIDGET_LOCATION = AppSettings.getWidgetLocationKey(widgetIds.first())
    // A missing type reads as 0, which equals REQEUST_TYPE_CACHE, so the default is a cache-only
    // refresh.
    val request_type: Int = inputData.getInt(KEY_REQEUST_TYPE, 0)
    return if (KEY_WIDGET_LOCATION.isNullOrEmpty()) {
      Single.just(Result.failure())
    } else if (request_type == REQEUST_TYPE_CACHE) {
      getCacheResult(KEY_WIDGET_LOCATION)
    } else if (request_type == REQEUST_TYPE_DATA) {
      getNetResult(KEY_WIDGET_LOCATION)
    } else if (request_type == REQEUST_TYPE_ALL) {
      // Fires a separate cached read that draws right away while the network request runs; its
      // result does not affect the returned Result.
      getRequestCacheObservable(KEY_WIDGET_LOCATION)?.compose(SchedulersCompat.applyIoSchedulers())?.compose(SafeWrapTransformer.safeWrap())?.subscribe { forecastDataSets ->
        updateWeatherData(forecastDataSets)
      }.also {
        cacheDisposable = it
      }
      getNetResult(KEY_WIDGET_LOCATION)
    } else if (isDataExpired(KEY_WIDGET_LOCATION)) {
      getNetResult(KEY_WIDGET_LOCATION)
    } else {
      getCacheResult(KEY_WIDGET_LOCATION)
    }
  }

  fun isDataExpired(key: String): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    // A key never fetched reads as 0, so it always counts as expired. For example, a fetch
    // recorded at 1,000,000 ms with the time now at 1,600,000 ms gives a gap of 600,000, which
    // meets the limit and is expired.
    val recordTime: Long = timestamps.getOrDefault(key, 0)
    return currentTimeMillis - recordTime >= DATA_EXPIRED_TIME
  }

  private fun getNetResult(KEY_WIDGET_LOCATION: String): Single<Result> {
    val geoSource: Observable<LocationBean> =
      if (KEY_WIDGET_LOCATION == "-1") {
        // The key "-1" means the device location is needed. The position becomes a LocationBean
        // whose key is saved as lastLocalKey, and a location error becomes an empty stream so the
        // fallback below can take over.
        RxLocate.uiNewLocation(applicationContext, 0, false).observeOn(Schedulers.io()).flatMap { location: Location ->
            apiRepository.requestLocationInfoByGeo(location.latitude.toFloat(), location.longitude.toFloat(), true)
              .doOnNext { locationBean -> AppSettings.lastLocalKey = locationBean.key }
        }.onErrorResumeNext(Observable.empty()).let { geoSource ->
          // Fall back to the last known location key when no fresh location is available
          val lastLocalKey = AppSettings.lastLocalKey
          // switchIfEmpty only replaces a source that completed with no items, so a good fresh fix
          // is never overridden by the saved key.
          if (lastLocalKey.isNullOrEmpty()) geoSource
          else geoSource.switchIfEmpty(apiRepository.requestLocationKey(lastLocalKey))
        }
      } else {
        apiRepository.requestLocationKey(KEY_WIDGET_LOCATION)
      }
    // zip emits only when all four sources emit. Because null data is filtered out, one empty
    // response leaves the stream empty, and single() then turns that into failure.
    return geoSource.flatMap { locationBean ->
      Observable.zip(
          apiRepository.requestCurrentCondition(locationBean.key, true).filter { it.data != null },
          apiRepository.requestHourlyForecast(locationBean.key, 24, true).filter { it.data != null }.map { it.data!! },
          apiRepository.requestDailyForecast(locationBean.key, 10, true).filter { it.data != null }.map { it.data!! },
          Observable.just(locationBean)
      ) { first, second, third, fourth ->
        val forecastDataSets = ForecastDataSets(first.data, second, third, fourth)
        forecastDataSets
      }
    }.observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate {
          // Runs on success or error, which stops the parallel cache draw from the ALL path once
          // network data or a failure is final.
          cacheDisposable.notNullDispose()
        }
        .doOnError { }
        .doOnNext { dataSets ->
          timestamps[KEY_WIDGET_LOCATION] = System.currentTimeMillis()
          // The timestamp is written before drawing and only on success, so a failed fetch leaves
          // the key expired for the next run.
          updateWeatherData(dataSets)
        }.map { Result.success() }
        .timeout(12, TimeUnit.SECONDS)
        .onErrorReturnItem(Result.failure())
        .single(Result.failure())
  }

  /**
   * Any error, an empty result, or a null observable (no usable key) maps to failure.
   */
  private fun getCacheResult(KEY_WIDGET_LOCATION: String): Single<Result> {
    return getRequestCacheObservable(KEY_WIDGET_LOCATION)?.compose(SchedulersCompat.applyIoSchedulers())
      ?.map { dataSets ->
        updateWeatherData(dataSets)
        Result.success()
      }?.onErrorReturnItem(Result.failure())?.single(Result.failure())
      ?: Single.just(Result.failure())
  }

  @SuppressLint("CheckResult")
  private fun getRequestCacheObservable(KEY_WIDGET_LOCATION: String?): Observable<ForecastDataSets>? {
    return (if (KEY_WIDGET_LOCATION == "-1") {
      // For the device-location key, the cache uses the last resolved key and falls back to
      // notificationKey; if both are null the method returns null.
      AppSettings.lastLocalKey ?: AppSettings.notificationKey
    } else {
      KEY_WIDGET_LOCATION
    })?.let { key ->
      Observable.zip(
          apiRepository.requestCurrentCondition(key, false, false, true).filter { it.data != null }.map { it.data!! },
          apiRepository.requestHourlyForecast(key, 24, false, false, true).filter { it.data != null }.map { it.data!! },
          apiRepository.requestDailyForecast(key, 10, false, false, true).filter { it.data != null }.map { it.data!! },
          requestLocalModelByKey(key)
      ) { first, second, third, fourth ->
        ForecastDataSets(first, second, third, fourth)
      }.timeout(1, TimeUnit.SECONDS)
    }
  }

  private fun requestLocalModelByKey(key: String?): Observable<LocationBean> {
    return if (key != null) {
      // Errors become empty so that the zip above completes without a value and is not treated as
      // an error.
      return apiRepository.requestLocationKey(key).onErrorResumeNext(Observable.empty())
    } else Observable.empty()
  }

  private fun updateWeatherData(wrapData: ForecastDataSets) {
    // Skips drawing once WorkManager has stopped this worker.
    if (isStopped) return
    val applicationContext: Context = applicationContext
    // All four parts must be non-null here; they are read before scheduling so the posted block
    // captures fixed references.
    val current = wrapData.current!!
    val daily = wrapData.daily!!
    val locationBean = wrapData.locationBean!!
    val hourly = wrapData.hourly!!
    // Widget redraws are posted to the main thread whichever scheduler delivered the data.
    AndroidSchedulers.mainThread().scheduleDirect {
      widgetIds?.let {
            // Every widget class is asked to redraw each id. Only the four chart or round variants
            // that take hourly data receive it, and WeatherRoundWidget52 gets its own mutable copy
            // of the list.
            for (id in it) {
              CoWTransDailyWidget.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoWeatherWidget21.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoWeatherWidget41.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoWeatherWidget42.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoNormalWeatherWidget42.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoWeatherDailyWidget.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoClockWidget.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoAsWidget.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              CoChartHourlyWidget.redrawWidgetById(applicationContext, current, hourly, daily, locationBean, id)
              CoHourlyDailyWidget54.redrawWidgetById(applicationContext, current, hourly, daily, locationBean, id)
              WeatherRoundWidget22.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              WeatherRoundWidget32.redrawWidgetById(applicationContext, current, daily, locationBean, id)
              WeatherRoundWidget52.redrawWidgetById(applicationContext, current, hourly.toMutableList(), daily, locationBean, id)
              WeatherRoundWidget54.redrawWidgetById(applicationContext, current, hourly, daily, locationBean, id)
            }
          }
    }
  }

  @SuppressLint("RestrictedApi")
  override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
    val future: SettableFuture<ForegroundInfo> = SettableFuture.create<ForegroundInfo>()
    val widgetIds = inputData.getIntArray(KEY_WIDGET_ID)
    if (widgetIds == null) {
      // With no ids the notification still has to be supplied, so a plain one is returned without
      // a service type.
      future.set(ForegroundInfo(id.hashCode(), createNotification()))
      return future
    }
    val key = AppSettings.getWidgetLocationKey(widgetIds.first())
    val hashCode = id.hashCode()
    // The device-location key will request a location fix, so the foreground service declares the
    // location type.
    if (key == "-1") {
      future.set(ForegroundInfo(hashCode,createNotification(),  ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION))
    } else {
      future.set(ForegroundInfo(hashCode, createNotification()))
    }
    return future
  }

  private fun createNotification(): Notification {
    // The same string serves as both channel id and visible name.
    val channelId = WeatherApp.instance.getString(R.string.widget_channel_name)
    val channelName: CharSequence = WeatherApp.instance.getString(R.string.widget_channel_name)
    val builder = NotificationCompat.Builder(applicationContext, channelId)
      .setContentTitle(channelName)
      .setTicker(channelName)
      .setSmallIcon(R.drawable.ic_update)
      .setOngoing(true)
    // Notification channels exist only from API 26, so older devices build the notification
    // without one.
    if (Build.VERSION.SDK_INT >= 26) {
      builder.setChannelId(createNotificationChannel(channelId, channelName).id)
    }
    return builder.build()
  }

  @TargetApi(26)
  private fun createNotificationChannel(channelId: String, channelName: CharSequence): NotificationChannel {
    // Low importance keeps the ongoing update notification silent; creating an existing channel
    // again is allowed.
    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
    notificationManager.createNotificationChannel(channel)
    return channel
  }

  companion object{
    /**
     * Ten minutes in milliseconds, compared against the gap since the last fetch in isDataExpired.
     */
    private const val DATA_EXPIRED_TIME = 10*60*1000
    val REQEUST_TYPE_CACHE = 0
    val KEY_WIDGET_ID = "widget_id"
    val KEY_REQEUST_TYPE = "request_type"
    val REQEUST_TYPE_DATA = 1
    val REQEUST_TYPE_ALL = 2
    val REQUEST_TYPE_QE = 3
    /**
     * Lives in the companion, so all worker instances in the process share it. It is keyed by
     * location key and is lost when the process ends.
     */
    private val timestamps = ArrayMap<String, Long>()
  }
}
