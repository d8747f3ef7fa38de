/*
 * Backs the location-manager screen. It turns a device fix into a LocationBean, loads the saved
 * cities and their time zones, fetches current conditions for each city, and writes the
 * notification and page keys to AppSettings. The key "-1" stands for the current-location city
 * throughout: requestCityWeather either starts a fresh locate or requests weather with a stored
 * key. Each Rx chain is added through addDisposable and disposed in onCleared. Results reach the
 * UI through the LiveData fields.
 */
package com.weather.live.ui.locatemanager

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.delayRun
import com.util.hasLocationPermission
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.WeatherApiRepository
import com.weather.live.bean.TempWeatherData
import com.weather.location.RxLocate
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import com.work.RemoteUpdateManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class LocaltionViewModel @Inject constructor(
    application: Application,
    private val locateRepository: LocateRepository,
    private val apiRepository: WeatherApiRepository
) : AndroidViewModel(application) {


    /**
     * Holds every subscription so that onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    val currentLocationLiveData: LiveData<LocationBean?> get() = GlobalData.currentLocationLiveData

    val notificationKeyLiveData: LiveData<String> get() = AppSettings.notificationKeyLiveData

    /**
     * Null until notificationKeyLiveData has a value.
     */
    val locationKey: String? get() = notificationKeyLiveData.value

    val addedLocationsLiveData = MutableLiveData<List<CityBean>>()

    private val _weatherLiveData = MutableLiveData<Pair<String, TempWeatherData>>()

    val weatherLiveData: LiveData<Pair<String, TempWeatherData>> = _weatherLiveData

    /**
     * Maps each real location key to its time-zone name, which may be null.
     */
    val timeZoneLiveData = MutableLiveData<Map<String, String?>>()

    fun locate(context: Context) {
        // Gets a new fix and resolves its coordinates, as floats, on the io scheduler. The last
        // argument is true when the app lacks location permission.
        val disposable = RxLocate.uiNewLocation(context)
            .observeOn(Schedulers.io())
            .flatMap { location: Location ->
                apiRepository.requestLocationInfoByGeo(
                    location.latitude.toFloat(),
                    location.longitude.toFloat(),
                    false,
                    !getApplication<Application>().hasLocationPermission()
                )
            }
            .compose(SafeWrapTransformer.safeWrap())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { location: LocationBean ->
                AppSettings.lastLocalKey = location.key
                GlobalData.currentLocation = location
                // The resolved city is published under the "-1" city key, while its real key is
                // used for the request.
                requestWeather("-1", location.key)
            }
        addDisposable(disposable)
    }


    fun requestTimeZone(keys: List<String>) {
        // concatMap sends the requests one after another, in key order. toMap keeps the last entry
        // when two responses share a key.
        val disposable =
            Observable.fromIterable(keys).concatMap { apiRepository.requestLocationKey(it) }.map {
                Pair(it.key, it.timeZone?.name)
            }.toList().map { it.toMap() }
                .toObservable()
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe {
                    timeZoneLiveData.value = it
                }
        addDisposable(disposable)
    }

    fun requestLocations(keys: List<String>) {
        // Each key becomes a placeholder CityBean for "-1", a cached bean from GlobalData, or a
        // repository query on io. concatMap keeps the list in key order, so keys ["-1", "a"] give
        // [CityBean("-1"), bean of "a"].
        val disposable = Observable.fromIterable(keys).concatMap { key ->
            if (key == "-1") {
                Observable.just(CityBean(key))
            } else GlobalData.getCityBean(key)?.let {
                Observable.just(it)
            } ?: locateRepository.queryCityByKey(key).subscribeOn(Schedulers.io())
        }.toList().toObservable().observeOn(AndroidSchedulers.mainThread()).compose(SafeWrapTransformer.safeWrap())
            .subscribe {
                addedLocationsLiveData.value = it
            }
        addDisposable(disposable)
        // "-1" is filtered out because it has no server-side location to look up.
        requestTimeZone(keys.filterNot { it == "-1" })
    }

    // "-1" is the key of the city at the device's current location
    fun addMyLocation() {
        // A null value means requestLocations has not delivered yet, so the city is added through
        // addCity. Otherwise it is inserted at index 0 only when absent, which avoids a duplicate
        // "-1" entry.
        val cityes = addedLocationsLiveData.value
        if (cityes == null) {
            val cityModel = CityBean("-1")
            locateRepository.addCity(cityModel, true)
        } else {
            if (cityes.none { it?.key == "-1" }) {
                locateRepository.indexCity(0, CityBean("-1"))
            }
        }
    }

    fun updateCities(cityes: List<CityBean>?) {
        // A null list is stored as an empty key list.
        locateRepository.updateCitys(cityes?.map { it.key } ?: emptyList())

    }

    internal fun deleteCitye(cityModel: CityBean?) {
        // Does nothing when the model or its key is null.
        cityModel?.key?.let {
            GlobalData.removeDataRequested(it)
            locateRepository.deleteCity(it)
            // Only deleting the city used for notifications reassigns the key. The first remaining
            // key is chosen when the deleted city was "-1", when permission is missing, or when no
            // "-1" city exists; otherwise the key goes back to "-1".
            if (it == AppSettings.notificationKey) {
                val hasMyLocationKey = GlobalData.cityKeys.any { it == "-1" }
                if (it == "-1" || !getApplication<Application>().hasLocationPermission() || !hasMyLocationKey) {
                    val firstOrNull =
                        GlobalData.cityKeys.firstOrNull { key -> key != cityModel.key }
                    AppSettings.notificationKey = firstOrNull
                } else {
                    AppSettings.notificationKey = "-1"
                }
                RemoteUpdateManager.startWeatherUpdateTask()
            }


        }

    }

    fun updateNotificationKey(locationKey: String?) {
        AppSettings.notificationKey = (locationKey)
        // Unlike the restart in deleteCitye, this call passes true.
        RemoteUpdateManager.startWeatherUpdateTask(true)
    }

    fun updateLocationKey(locationKey: String?) {
        AppSettings.pagePositionKey = (locationKey)
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun requestCityWeather(key: String, locationKey: String) {
        if (key == "-1") {
            // For the current-location city, a stored valid key lets the request skip a new fix.
            // That key is also resolved again to refresh GlobalData.currentLocation.
            val lastLocalKey = AppSettings.getVailLastLocatKey()

            if (lastLocalKey == null || lastLocalKey == "-1") {
                locate(getApplication())
            } else {
                requestWeather(key, lastLocalKey)
                requestLocationInfo(lastLocalKey)
            }
        } else {
            requestWeather(key, locationKey)
        }
    }

    fun refreshLocation() {
        locate(getApplication())
    }

    fun requestLocationInfo(key: String) {
        val disposable =
            apiRepository.requestLocationKey(key).compose(SafeWrapTransformer.safeWrap()).compose(SchedulersCompat.applyIoSchedulers()).subscribe {
                GlobalData.currentLocation = it
            }
        addDisposable(disposable)
    }

    private fun requestWeather(cityKey: String, locationKey: String) {
        // Cached data is posted after a random delay of 1 to 300 ms, and the return skips the
        // network request.
        val tempData = GlobalData.getTempWeatherData(cityKey)

        if (null != tempData) {
            Runnable {
                _weatherLiveData.value = Pair(cityKey, tempData)
            }.delayRun((1..300L).random())
            return
        }
        val disposable = apiRepository.requestCurrentCondition(locationKey)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe {
                // A response without data leaves weatherLiveData unchanged.
                if (null == it.data) {
                    return@subscribe
                }

                // The LiveData update waits a random 1 to 100 ms. GlobalData.updateLocationInfo
                // below runs at once, before this Runnable fires.
                Runnable {
                    it.data?.let { data ->
                        _weatherLiveData.value = Pair(
                            cityKey,
                            TempWeatherData(
                                cityKey,
                                locationKey,
                                data.weatherDesc,
                                data.iconId,
                                data.tempC,
                                data.isDayTime
                            )
                        )
                    }
                }.delayRun((1..100L).random())
                GlobalData.updateLocationInfo(cityKey, locationKey, it.data)
            }
        addDisposable(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any location, city, time-zone or weather request still in flight.
        compositeDisposable.dispose()
    }
}
