/*
 * Wraps the Baidu location SDK as an Observable that emits at most one valid coordinate and then
 * completes. subscribeActual stores the observer and hands it a disposable. If location permission
 * is missing it completes empty; otherwise it builds the client options, starts the client and
 * asks for a fix. The listener drops the listed error types and out-of-range coordinates, and
 * forwards the first usable fix as a Location tagged BD_LOCATION. The client, observer and
 * disposed flag live in instance fields, so one instance serves one subscription.
 */
package com.weather.location

import android.content.Context
import android.location.Location
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.util.hasLocationPermission
import com.weather.location.LocationsType.Companion.BD_LOCATION
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class BaiduLocateObservable(val context: Context) : Observable<Location>() {
    private lateinit var client: LocationClient
    private val TAG = "BAIDU"
    private var downstream: Observer<in Location>? = null
    private var isDisposed = false
    private val listener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(dbL: BDLocation?) {
            // The flag is set by the disposable, so callbacks that arrive after disposal are
            // ignored.
            if (isDisposed) {//已经释放资源则不需要处理
                return
            }
            dbL?.run {
                // A result whose locType matches one of these three values is ignored, and the
                // stream stays open waiting for a later callback.
                if (locType != 167 && locType != 67 && locType != BDLocation.TypeCriteriaException) {
                    if (vaildLatLng(dbL.latitude, dbL.longitude)) {
                        downstream?.onNext(Location(BD_LOCATION).also {
                            it.latitude = dbL.latitude
                            it.longitude = dbL.longitude
                        })
                        // Completes right after the first valid fix, so subscribers get a single
                        // item.
                        downstream?.onComplete()
                    }

                }
            }
        }
    }
    private lateinit var mOption: LocationClientOption
    private fun getDefaultLocationClientOption(): LocationClientOption {
        // 在APP第一次启动定位之前先同意隐私条款
        LocationClient.setAgreePrivacy(true)
        mOption = LocationClientOption().apply {
            //可选，设置定位模式
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            //可选，设置扫描间隔，单位是毫秒
            scanSpan = 2000

            //可选，设置是否需要地址信息
            isNeedAddress = false

            //可选，设置是否需要地址描述
            isNeedLocationDescribe = false

            //可选，设置是否需要设备方向结果
            isNeedDeviceDirect = false

            //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            isLocationNotify = false

            //设置是否在stop的时候杀死定位SDK的进程
            isIgnoreKillProcess = true

            //可选，设置是否需要地址描述
            isNeedLocationDescribe = false
            isNeedLocationPoiList = false

            SetIgnoreCacheException(false)
            isOpenGps = true
            isNeedAltitude = false
        }

        return mOption
    }

    override fun subscribeActual(observer: Observer<in Location>?) {
        this.downstream = observer
        observer?.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() {
                // Makes disposal idempotent, so a second dispose does nothing.
                if (this@BaiduLocateObservable.isDisposed) {
                    return
                }
                downstream = null
                this@BaiduLocateObservable.isDisposed = true
                // client is lateinit and still unassigned when subscription ended at the
                // permission check. The catch absorbs that error as well as any failure from the
                // SDK.
                try {
                    client.unRegisterLocationListener(listener)
                    client.stop()
                } catch (e: Exception) {

                }
            }
        })
        // An observer that disposed inside onSubscribe never starts the client.
        if (isDisposed) {
            return
        }
        if (!context.hasLocationPermission()) {
            // Missing permission ends the stream with no item rather than an error.
            observer?.onComplete()
            return
        }
        getDefaultLocationClientOption()
        client = LocationClient(context)
        client.setLocOption(mOption)
        client.registerLocationListener(listener)
        client.start()
        client.requestLocation()
    }

    private fun vaildLatLng(lat: Double, lng: Double): Boolean {
        // Example: (0.0, 0.0) and (91.0, 10.0) are rejected, while (39.9, 116.4) passes.
        // Double.MIN_VALUE is the smallest positive double, not the most negative one.
        if (lat > 90 || lat < -90 ||
            lng > 180 || lng < -180 ||
            lat == 0.0 && lng == 0.0 ||
            lat == Double.MIN_VALUE || lng == Double.MIN_VALUE ||
            lat == Double.MAX_VALUE || lng == Double.MAX_VALUE
        ) {
            return false
        }

        return true
    }

}
