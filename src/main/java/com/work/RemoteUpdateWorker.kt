/*
 * Refreshes weather data for one location as a background WorkManager job and can show cached data
 * first. createWork resolves a location key through useLocationKey and may push cached forecasts
 * from getRequestCache. It then fetches current, hourly and daily data, zips them into a
 * ForecastDataSets and passes it to RemoteUpdateManager on the main thread. The companion maps are
 * shared by all instances of the worker and hold per-key request flags and stop times.
 * getForegroundInfoAsync supplies an ongoing notification, typed for location when the key is
 * "-1", so the work can run in the foreground.
 */
package com.work

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.os.Build
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.obbenex.weather.R
import com.google.common.util.concurrent.ListenableFuture
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.hasLocationPermission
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
public class RemoteUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiRepository: WeatherApiRepository
) : RxWorker(context, workerParams) {

    companion object {
        /**
         * Shared across worker instances; onStopped stores the stop time in milliseconds under the
         * location key.
         */
        private val timestamps = ArrayMap<String, Long>()
        /**
         * Shared per-key flag, set true when a fetch starts in createWork and false in onStopped.
         */
        private val requestingMap = ArrayMap<String, Boolean>()
    }

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Holds the early cache subscription so the network chain can dispose it when it terminates.
     */
    private var cacheDisposable: Disposable? = null
    /**
     * Taken from the "data" input boolean in createWork, defaulting to true when absent.
     */
    private var useCache = true
    private val TAG: String = RemoteUpdateWorker::class.java.simpleName

    /**
     * Resolves which location key to update. A notificationKey of "-1" selects the device
     * location. Without location permission it falls back to lastLocalKey, then to
     * pagePositionKey, and stays "-1" only when both are null or empty. Any other value is
     * returned unchanged, and a null notificationKey passes through so that createWork fails.
     */
    private val useLocationKey: String?
        get() {
            // 默认为定位位置
            var locationKey = AppSettings.notificationKey
            if (locationKey == "-1") {
                // 权限被取消
                if (!WeatherApp.instance.hasLocationPermission()) {
                    locationKey = when {
                            // 已加载的当前位置
                            AppSettings.lastLocalKey.isNullOrEmpty().not() ->
                                AppSettings.lastLocalKey!!
                            // 上次定位位置
                            AppSettings.pagePositionKey.isNullOrEmpty().not() ->
                                AppSettings.pagePositionKey!!
                            else ->
                                "-1"
                        }
                }
            } else {
                locationKey = AppSettings.notificationKey
            }
            return locationKey
        }

    override fun createWork(): Single<Result> {
        // A null key ends the work as failure before any shared state is touched.
        val useLocationKey = useLocationKey ?: return Single.just(Result.failure())
        useCache = inputData.getBoolean("data", true)
        // When fetching is skipped, the result comes from the cache alone: success if cached data
        // arrives within its timeout, failure otherwise.
        if (shouldFetch(useLocationKey).not()) {
            return if (useCache) {
                getCacheResult()
            } else Single.just(Result.failure())
        }
        if (useCache) {
            // Cached data is shown right away while the network request runs; its errors are
            // swallowed.
            cacheDisposable = getRequestCache()
                ?.compose(SchedulersCompat.applyIoSchedulers<ForecastDataSets>())
                ?.compose(SafeWrapTransformer.safeWrap<ForecastDataSets>())
                ?.subscribe({ data -> updateWeatherData(data) }, { })
        }
        updateRequestState(useLocationKey, true)
        val observable = when (useLocationKey) {
            "-1" -> {
                // A fresh location fix is reverse-geocoded to a LocationBean, and its key is saved
                // as lastLocalKey. Any failure along the way becomes an empty stream.
                RxLocate.uiNewLocation(applicationContext, netRequest = false)
                    .observeOn(Schedulers.io())
                    .flatMap { location ->
                        apiRepository.requestLocationInfoByGeo(
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            true
                        ).doOnNext {
                            AppSettings.lastLocalKey = it.key
                        }
                    }
                    .onErrorResumeNext(Observable.empty())
                    .run {
                        // This check runs once while the chain is being built, before the location
                        // attempt. A key saved by doOnNext in this same run therefore cannot
                        // enable the fallback.
                        if (AppSettings.lastLocalKey.isNullOrEmpty().not()) {
                            // 没有收到GPS的位置，则用上次的local
                            this.switchIfEmpty(apiRepository.requestLocationKey(AppSettings.lastLocalKey!!))
                        } else this
                    }
            }
            else -> {
                // 直接请求数据
                apiRepository.requestLocationKey(useLocationKey)
            }
        }
        // The three requests for each location run through zip. The filters drop responses with
        // null data. If any source completes without an item, zip emits nothing and the run ends
        // as failure.
        return observable.flatMap { locationBean ->
            val currentObservable =
                apiRepository.requestCurrentCondition(locationBean.key, true)
                    .filter { it.data != null }
            val hourlyObservable =
                apiRepository.requestHourlyForecast(locationBean.key, 24, true)
                    .filter { it.data != null }
                    .map { it.data!! }
            val dailyObservable =
                apiRepository.requestDailyForecast(locationBean.key, 10, true)
                    .filter { it.data != null }
                    .map { it.data!! }
            Observable.zip(
                currentObservable,
                hourlyObservable,
                dailyObservable,
                Observable.just(locationBean)
            ) { currentCondition, hour, daily, model ->
                ForecastDataSets(currentCondition.data, hour, daily, model)
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data -> updateWeatherData(data) }
            .doOnTerminate {
                // Fires on completion or error, so the cache subscription is stopped once fresh
                // data has been handled or the request fails.
                cacheDisposable.notNullDispose()
            }
            .map { Result.success() }
            .timeout(12, TimeUnit.SECONDS)
            .onErrorReturnItem(Result.failure())
            .single(Result.failure())
    }

    override fun onStopped() {
        // The key is recomputed at stop time, so it reflects the current settings rather than
        // those used when the work started.
        useLocationKey?.let {
            timestamps[it] = System.currentTimeMillis()
            updateRequestState(it, false)
        }
        super.onStopped()
    }

    /**
     * Cache-only path. A null cache observable, which happens when no cache key exists, gives
     * failure directly.
     */
    private fun getCacheResult(): Single<Result> {
        return getRequestCache()
            ?.compose(SchedulersCompat.applyIoSchedulers<ForecastDataSets>())
            ?.map { data ->
                updateWeatherData(data)
                return@map Result.success()
            }
            ?.onErrorReturnItem(Result.failure())
            ?.single(Result.failure())
            ?: Single.just(Result.failure())
    }

    /**
     * 缓存相同当前城市的数据
     */
    @SuppressLint("CheckResult")
    private fun getRequestCache(): Observable<ForecastDataSets>? {
        // Mirrors useLocationKey only in part: "-1" uses lastLocalKey directly, with no permission
        // check and no pagePositionKey fallback.
        val cacheKey = if (AppSettings.notificationKey == "-1") {
            AppSettings.lastLocalKey ?: return null
        } else {
            AppSettings.notificationKey ?: return null
        }
        // Reads the three datasets plus the location bean with the cache flags. The 1-second
        // timeout makes a slow or missing cache fail quickly.
        return Observable.zip(
            apiRepository.requestCurrentCondition(cacheKey, false, false, true)
                .filter { it.data != null }
                .map { it.data!! },
            apiRepository.requestHourlyForecast(cacheKey, 24, false, false, true)
                .filter { it.data != null }
                .map { it.data!! },
            apiRepository.requestDailyForecast(cacheKey, 10, false, false, true)
                .filter { it.data != null }
                .map { it.data!! },
            requestLocalModelByKey(cacheKey)
        ) { t1, t2, t3, t4 ->
            return@zip ForecastDataSets(t1, t2, t3, t4)
        }.timeout(1, TimeUnit.SECONDS)
    }

    fun shouldFetch(key: String): Boolean {
        return true
    }

    private fun isRequesting(key: String): Boolean {
        return requestingMap[key] ?: false
    }

    private fun updateRequestState(key: String, requesting: Boolean) {
        requestingMap[key] = requesting
    }

    private fun requestLocalModelByKey(key: String): Observable<LocationBean> {
        // Lookup errors become an empty stream, so the zip in getRequestCache emits nothing
        // instead of erroring.
        return apiRepository.requestLocationKey(key)
            .onErrorResumeNext(Observable.empty())
    }

    /**
     * Updates arriving after the worker is stopped are dropped. Each field is forced non-null, and
     * only OutOfMemoryError is caught here.
     */
    private fun updateWeatherData(wrapData: ForecastDataSets) {
        // check worker stop state
        if (isStopped) return
        try {
            RemoteUpdateManager.updateWeatherData(
                applicationContext,
                wrapData.current!!,
                wrapData.hourly!!,
                wrapData.daily!!,
                wrapData.locationBean!!
            )
        } catch (ex: OutOfMemoryError) {
            System.gc()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val future = SettableFuture.create<ForegroundInfo>()
        // The id comes from the hash of the work request's UUID, so each request keeps one
        // notification id.
        val notificationId = id.hashCode()
        // useLocationKey is recomputed here. The location foreground service type is requested
        // only when the device location will be used.
        if (useLocationKey == "-1") {
            future.set(
                ForegroundInfo(
                    notificationId,
                    createNotification(),
                    FOREGROUND_SERVICE_TYPE_LOCATION
                )
            )
        } else {
            future.set(ForegroundInfo(notificationId, createNotification()))
        }
        return future
    }

    private fun createNotification(): Notification {
        val channelName = WeatherApp.instance.getString(R.string.notify_channel_name)
        val title = WeatherApp.instance.getString(R.string.notify_channel_name)
        // The localized channel name serves as both the channel id and the title.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelName)
        notificationBuilder.setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(R.drawable.ic_update)
            .setOngoing(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26 and later. Registering the same id again
            // on later calls reuses the existing channel.
            notificationBuilder.setChannelId(createNotificationChannel(channelName, title).id)
        }
        return notificationBuilder.build()
    }

    @TargetApi(26)
    private fun createNotificationChannel(channelName: String, title: String): NotificationChannel {
        val mChannel = NotificationChannel(
            channelName,
            title,
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(mChannel)
        return mChannel
    }

}
