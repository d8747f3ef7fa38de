/*
 * Builds reactive location streams from several sources and combines them into the single fix the
 * app shows. Each source wrapper adds an optional per-source timeout. Each wrapper also turns any
 * error, including a timeout, into an empty completion, so fallbacks can be chained with
 * switchIfEmpty. uiNewLocation tries these in order: a GPS last-known fix at most 15 minutes old,
 * the first result of three live sources raced together, the coordinates cached from the last
 * success, and finally an IP lookup when netRequest is true.
 */
package com.weather.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import com.util.AnalysisUtils
import com.weather.live.GlobalData
import com.weather.tools.commonutil.SPUtils
import dagger.internal.Preconditions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object RxLocate {
    private val TAG = "RxLocate"
    /**
     * 系统 SDK 位置
     * @param timeout 超时时间
     */
    @CheckResult
    fun sdkLocation(context: Context, isConsiderExpired: Boolean, timeout: Long = 5): Observable<Location> {
        Preconditions.checkNotNull(context, "context == null")
        var observable: Observable<Location> =
            RxSDKLocateObservable(context, isConsiderExpired)
        // A timeout of 0 or below applies no limit; with the default 5 the stream fails with
        // TimeoutException if nothing arrives within 5 seconds.
        if (timeout > 0) {
            observable = observable.timeout(timeout, TimeUnit.SECONDS)
        }
        // Turning every error into an empty completion is what lets uiNewLocation fall through to
        // its next source instead of failing.
        observable = observable.onErrorResumeNext(Observable.empty<Location>())
        return observable
    }

    /**
     * 百度地图位置
     * @param timeout 超时时间
     */
    @CheckResult
    fun bdLocation(context: Context, timeout: Long = 5): Observable<Location> {
        Preconditions.checkNotNull(context, "context == null")
        var observable: Observable<Location> =
            BaiduLocateObservable(context)
        if (timeout > 0) {
            observable = observable.timeout(timeout, TimeUnit.SECONDS)
        }
        observable = observable.onErrorResumeNext(Observable.empty<Location>())
        return observable
    }

    /*
    IP位置
     */
    @CheckResult
    fun newIpLocation(timeout: Long = 5): Observable<Location> {
        var observable: Observable<Location> =
            RxIPLocateNewObservable.getLocation()
        if (timeout > 0) {
            observable = observable.timeout(timeout, TimeUnit.SECONDS)
        }
        observable = observable.onErrorResumeNext(Observable.empty<Location>())
        return observable
    }

    /*
    google gms location.
     */
    @CheckResult
    fun gpLocation(context: Context, timeout: Long = 5, useLastLocation: Boolean): Observable<Location> {
        Preconditions.checkNotNull(context, "context == null")
        var observable: Observable<Location> =
            GPLocateObservable(context, useLastLocation)
        if (timeout > 0) {
            observable = observable.timeout(timeout, TimeUnit.SECONDS)
        }
        observable = observable.onErrorResumeNext(Observable.empty<Location>())
        return observable
    }

    /**
     * app ui 展示的最终位置
     * @param netRequest 是需要网络请求（ip 定位）
     */
    @CheckResult
    fun uiNewLocation(
        context: Context,
        timeout: Long = 10,
        netRequest: Boolean = true
    ): Observable<Location> {
        // Only the application context reaches the sources. If the fresh GPS fix is missing, the
        // three live sources are merged and take(1) keeps whichever emits first and disposes the
        // rest; each source is already bounded by its own timeout.
        val mContext = context.applicationContext
        //真实定位
        var locationObservable: Observable<Location> = simpleLocationObs(mContext)
            .switchIfEmpty(
                Observable.merge(
                    gpLocation(mContext, timeout, false),
                    sdkLocation(mContext, true, timeout),
                    bdLocation(mContext, timeout)
                ).take(1)
            )
            .onErrorResumeNext(Observable.empty<Location>())
            //都定位不到，取 sp 中缓存的上次定位
            .switchIfEmpty(Observable.create<Location> { emitter ->
                val cacheLat = SPUtils.getInstance()
                    .getFloat("key_last_lat", Float.MIN_VALUE)
                val cacheLon = SPUtils.getInstance()
                    .getFloat("key_last_lon", Float.MIN_VALUE)
                // Float.MIN_VALUE marks a missing key, so the cached point is used only when both
                // coordinates were stored; otherwise this step completes empty.
                if (cacheLat != Float.MIN_VALUE && cacheLon != Float.MIN_VALUE) {
                    val location = Location("CAHCE_LOCATION")
                    location.latitude = cacheLat.toDouble()
                    location.longitude = cacheLon.toDouble()
                    emitter.onNext(location)
                }
                emitter.onComplete()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
        //IP定位
        locationObservable = if (netRequest) locationObservable.observeOn(Schedulers.io()).switchIfEmpty(newIpLocation(3)) else locationObservable
        // Because observeOn precedes switchIfEmpty, the 3-second IP fallback is subscribed on the
        // io scheduler. The whole stream keeps one location and allows timeout + 4 seconds, e.g.
        // 14 for the default 10. A timeout is logged, then turned into an empty completion.
        locationObservable = locationObservable
            .take(1)
            .timeout(timeout + 4, TimeUnit.SECONDS)
            .doOnError { throwable ->
                if (throwable is TimeoutException) {//超时上报
                    AnalysisUtils.logEvent("location_timeout")
                }
            }
            .onErrorResumeNext(Observable.empty<Location>())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { location -> //缓存定位信息
                if ("IP_LOCATION" != location.provider) {
                    // IP results are neither cached nor kept as the last location, so the cache
                    // fallback never returns an IP point. The writes run on the main thread
                    // because of the preceding observeOn.
                    GlobalData.lastLocate = location
                    SPUtils.getInstance().put("key_last_lat", location.latitude.toFloat())
                    SPUtils.getInstance().put("key_last_lon", location.longitude.toFloat())
                }
                // Every delivered location, IP included, is counted under its provider name, e.g.
                // location_type_LAST_LOCATION.
                AnalysisUtils.logEvent("location_type_" + location.provider)
            }
        return locationObservable

    }
    /*
    15 分钟内的 GPS 上次已知位置
     */
    private fun simpleLocationObs(context: Context): Observable<Location> {
        // Emits at most one location, then always completes; missing permission, no GPS fix, a fix
        // older than 15 minutes or any exception all yield an empty stream.
        return Observable.create { emitter ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null && System.currentTimeMillis() - location.time <= TimeUnit.MINUTES.toMillis(
                            15
                        )
                    ) {
                        // The renamed provider lets the IP check and the analytics event
                        // downstream tell this source apart.
                        location.provider = "LAST_LOCATION"
                        emitter.onNext(location)
                    }
                } catch (e: Exception) {
                }
            }
            emitter.onComplete()
        }
    }

}
