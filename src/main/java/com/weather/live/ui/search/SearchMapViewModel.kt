/*
 * Resolves map coordinates for the search screen, reverse-geocodes a point into an address,
 * fetches location info for a picked point and saves it as a city, publishing each result as a
 * Resource through its LiveData fields. requestLocate chooses the starting coordinate; the screen
 * then feeds points back into fetchAddress and requestLocationInfo, and passes the resulting
 * LocationBean to saveLocationInfo. Every result is written with setValue, so each subscriber must
 * be called on the main thread. Each of the two repeatable requests keeps its own Disposable and
 * is cancelled before it is restarted, while one-off requests go into a shared CompositeDisposable
 * that onCleared disposes.
 */
package com.weather.live.ui.search

import android.annotation.SuppressLint
import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.Resource
import com.weather.live.WeatherApiRepository
import com.weather.location.RxLocate
import com.weather.justAddedLocationKey
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class SearchMapViewModel @Inject constructor(
    applicaton: Application,
    val locateRepository: LocateRepository,
    val weatherApiRepository: WeatherApiRepository
) : AndroidViewModel(applicaton) {
    /**
     * Holds the in-flight requestLocationInfo call so that a new call or cancelRequestLocationInfo
     * can drop it.
     */
    private var locationDisposable: Disposable? = null
    /**
     * Holds the in-flight geocoding task so that a newer fetchAddress call replaces it.
     */
    private var getAddressDisposable: Disposable? = null
    val addressLiveData = MutableLiveData<Resource<Address>>()
    var locationInfoLiveData = MutableLiveData<Resource<LocationBean>>()

    /**
     * Latitude first and longitude second, as built in every branch of requestLocate.
     */
    val coordinateLiveData: MutableLiveData<Resource<Pair<Double, Double>>> = MutableLiveData()

    /**
     * Owns the requestLocate subscriptions, which are never cancelled one by one and are only
     * disposed in onCleared.
     */
    private val comDisposable = CompositeDisposable()

    //指定默认定位
    fun requestLocate(key: String? = null) {
        // Publishes the cached position at once when there is one; any branch below may later
        // overwrite it with loading, success or error.
        GlobalData.myLocation?.let { coordinateLiveData.setValue(Resource.success(it)) }
        //有传入指定定位的地方，直接用它定位
        if (key != null) {
            // The explicit-key branch never posts loading, and a response without geoPosition
            // posts nothing, so the cached or previous value stays.
            comDisposable.add(weatherApiRepository.requestLocationKey(key)
                .compose(SchedulersCompat.applyIoSchedulers()).subscribe({
                    it.geoPosition?.let { geoPositionBean ->
                        coordinateLiveData.setValue(
                            Resource.success(
                                Pair(
                                    geoPositionBean.latitude,
                                    geoPositionBean.longitude
                                )
                            )
                        )
                    }
                }, { coordinateLiveData.setValue(Resource.error()) })
            )
        } else if (getApplication<Application>().hasLocationPermission()) {
            //无传入指定定位，同时拥有定位权限，则优先用当前定位
            coordinateLiveData.setValue(Resource.loading())
            // singleOrError turns an empty or multi-item location stream into an error, and that
            // error posts Resource.error.
            comDisposable.add(RxLocate.uiNewLocation(getApplication())
                .singleOrError().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    coordinateLiveData.setValue(
                        Resource.success(
                            Pair(
                                it.latitude,
                                it.longitude
                            )
                        )
                    )
                }, { coordinateLiveData.setValue(Resource.error()) })
            )
        } else {//无定位权限，判断一下
            // With no permission, the fallback order is: no saved page key gives a fixed
            // coordinate pair, any key except "-1" is resolved through the API, and "-1" gives an
            // error.
            if (AppSettings.pagePositionKey == null) {//未设置pagePositionKey，定位到纽约
                coordinateLiveData.setValue(Resource.success(Pair(40.6643, -73.9385)))
            } else if (AppSettings.pagePositionKey != "-1") {//有定位pagePositionKey，且不等于-1
                comDisposable.add(weatherApiRepository.requestLocationKey(
                    AppSettings.pagePositionKey!!
                ).compose(SchedulersCompat.applyIoSchedulers()).subscribe({ bean ->
                    bean.geoPosition?.let { geoPositionBean ->
                        coordinateLiveData
                            .setValue(
                                Resource.success(
                                    Pair(
                                        geoPositionBean.latitude,
                                        geoPositionBean.longitude
                                    )
                                )
                            )
                    }
                }, { coordinateLiveData.setValue(Resource.error()) })
                )
            } else {//设置了pagePositionKey，但是等于-1
                coordinateLiveData.setValue(Resource.error())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchAddress(latitude: Double, longitude: Double) {
        // Loading is posted before the old task is disposed, so the LiveData always shows loading
        // while a newer lookup is pending.
        addressLiveData.setValue(Resource.loading())
        getAddressDisposable?.notNullDispose()
        getAddressDisposable =
            Observable.create<Resource<Address>> { emitter ->
                val geocoder = Geocoder(getApplication(), Locale.getDefault())
                // Every outcome, whether empty list, match or exception, becomes one onNext
                // followed by onComplete, so the subscriber needs no error handler.
                try {
                    // A maximum of 1 asks the geocoder for at most one address for the point.
                    val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                    if (addressList.isEmpty()) {
                        emitter.onNext(Resource.error())
                    } else {
                        val address = addressList.first()
                        emitter.onNext(Resource.success(address))
                    }
                } catch (e: Exception) {
                    emitter.onNext(Resource.error())
                }
                emitter.onComplete()
            }.compose(SchedulersCompat.applyIoSchedulers())
                .subscribe { addressLiveData.setValue(it) }
    }

    /**
     * Disposes the earlier request before posting loading, so a late reply for an old point cannot
     * overwrite the state of the new one.
     */
    fun requestLocationInfo(latitude: Float, longitude: Float, rename: String) {
        //取消上次
        locationDisposable.notNullDispose()
        locationInfoLiveData.setValue(Resource.loading())
        locationDisposable =
            weatherApiRepository.requestLocationInfoByGeo(latitude, longitude, true, rename = rename)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(
                    { locationInfoLiveData.setValue(Resource.success(it)) },
                    { locationInfoLiveData.setValue(Resource.error()) }
                )
    }

    /**
     * Only stops the request; locationInfoLiveData keeps the loading value it was given.
     */
    fun cancelRequestLocationInfo() {
        locationDisposable.notNullDispose()
    }

    /**
     * A city key that is not yet stored is marked as just added and passed to addCity with true. A
     * key that is already stored only becomes the page position, and it also becomes the
     * notification key when none is set.
     */
    fun saveLocationInfo(location: LocationBean) {
        val cityModel = CityBean(location)
        if (!GlobalData.cityKeys.contains(cityModel.key)) {
            justAddedLocationKey = cityModel.key
            locateRepository.addCity(cityModel, true)
        } else {
            if (AppSettings.notificationKey == null) {
                AppSettings.notificationKey = location.key
            }
            AppSettings.pagePositionKey = location.key
        }
    }

    /**
     * Disposes both single requests and the shared container, so no callback can write to the
     * LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        locationDisposable.notNullDispose()
        getAddressDisposable?.notNullDispose()
        comDisposable.dispose()
        super.onCleared()
    }
}
