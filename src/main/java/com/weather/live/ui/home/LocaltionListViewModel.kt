/*
 * Loads data for the saved-locations list and publishes it through LiveData: the city list, each
 * location's current weather and the time zone names. Each request is an Rx chain, and its
 * subscription goes into one CompositeDisposable that onCleared disposes. The key "-1" gets its
 * own handling. It is never looked up by key and is left out of time zone requests. Its weather
 * comes either from the last stored location key or from a fresh device fix through locate().
 * Before any network call, requestWeather checks GlobalData for cached weather, and fetched
 * results are written back to GlobalData.
 */
package com.weather.live.ui.home

import android.app.Application
import android.content.Context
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
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class LocaltionListViewModel @Inject constructor(
    application: Application,
    private val apiRepository: WeatherApiRepository,
    private val locateRepository: LocateRepository,
) : AndroidViewModel(application) {
    /**
     * Holds every Rx subscription started here, so onCleared can stop them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by requestLocations, with one list in the same order as the keys it was given.
     */
    val addedLocationsLiveData = MutableLiveData<List<CityBean>?>()

    /**
     * Each emission pairs the node key with its weather, so observers can tell which page the data
     * belongs to. Outside code only sees the read-only weatherLiveData.
     */
    private val _weatherLiveData = MutableLiveData<Pair<String, TempWeatherData>>()
    val weatherLiveData: LiveData<Pair<String, TempWeatherData>> get() = _weatherLiveData

    /**
     * Maps each city key returned by the server to its time zone name, or to null when the
     * response has none. Each requestTimeZone call replaces the whole map.
     */
    val timeZoneLiveData = MutableLiveData<Map<String, String?>>()

    val currentLocationLiveData: LiveData<LocationBean?>
        get() = GlobalData.currentLocationLiveData

    val notificationKeyLiveData: LiveData<String>
        get() = AppSettings.notificationKeyLiveData

    /**
     * Reads the notification key's current value, which is null until that LiveData has been set.
     */
    val locationKey: String?
        get() = notificationKeyLiveData.value

    /**
     * Gets a new device location and resolves it to a city by coordinates. It then stores that
     * city as the last local key and as the current location, and loads its weather under node key
     * "-1". topLevel is true when the app lacks location permission.
     */
    fun locate(context: Context) {
        val d = RxLocate.uiNewLocation(context)
            .observeOn(Schedulers.io()).flatMap { location ->
                return@flatMap apiRepository.requestLocationInfoByGeo(
                    location.latitude.toFloat(), location.longitude.toFloat(),
                    topLevel = !getApplication<Application>().hasLocationPermission()
                )
            }.compose(SafeWrapTransformer.safeWrap())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cityBean: LocationBean ->
                AppSettings.lastLocalKey = cityBean.key
                GlobalData.currentLocation = cityBean
                // May publish cached weather for "-1" without any network call, because
                // requestWeather checks the cache first.
                requestWeather("-1", cityBean.key)
            }
        addDisposable(d)
    }

    /**
     * Turns stored keys into CityBeans in their original order, because concatMap handles one key
     * at a time and toList emits once after the last one. For example, keys ["-1", "A"] with A
     * cached give [CityBean("-1"), cached A] with no query. An uncached key is queried on the io
     * scheduler.
     */
    fun requestLocations(keys: List<String>) {
        val disposable = Observable.fromIterable(keys)
            .concatMap { key ->
                if (key != "-1") {
                    val cached = GlobalData.getCityBean(key)
                    if (cached != null) {
                        return@concatMap Observable.just(cached)
                    }
                    return@concatMap locateRepository.queryCityByKey(key)
                        .subscribeOn(Schedulers.io())
                }
                // The "-1" key is wrapped in a bare CityBean instead of being looked up.
                return@concatMap Observable.just(CityBean(key))
            }.toList().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SafeWrapTransformer.safeWrap())
            .subscribe { cityBeanList: List<CityBean> ->
                addedLocationsLiveData.value = cityBeanList
            }
        addDisposable(disposable)
    }

    /**
     * Writes only pagePositionKey. It does not change notificationKeyLiveData, which locationKey
     * reads.
     */
    fun updateLocationKey(locationKey: String?) {
        AppSettings.pagePositionKey = locationKey
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * For "-1" the passed locationKey is ignored. A stored valid key that is not "-1" is used for
     * both the weather and the location info. Otherwise a new fix is taken through locate, which
     * then loads the weather itself. Any other key loads weather with the given locationKey.
     */
    fun requestCityWeather(key: String, locationKey: String) {
        if (key == "-1") {
            val vailKey = AppSettings.getVailLastLocatKey()
            if (vailKey != null && vailKey != "-1") {
                requestWeather(key, vailKey)
                requestLocationInfo(vailKey)
            } else {
                locate(getApplication())
            }
        } else {
            requestWeather(key, locationKey)
        }
    }

    /**
     * Fetches the city for a key and makes it the global current location. Nothing is published
     * through this ViewModel's LiveData.
     */
    fun requestLocationInfo(locationKey: String) {
        val d = apiRepository.requestLocationKey(locationKey)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe { cityBean: LocationBean ->
                GlobalData.currentLocation = cityBean
            }
        addDisposable(d)
    }

    fun requestTimeZone(keys: List<String>) {
        // 过滤掉当前位置key
        val unCurrentKeys: MutableList<String> =
            ArrayList()
        for (key in keys) {
            if ("-1" != key) {
                unCurrentKeys.add(key)
            }
        }
        // Keys are requested one after another, and toList waits for all of them. toMap keeps the
        // last pair when two responses share a key. An empty list, or one holding only "-1", still
        // emits an empty map.
        val d = Observable.fromIterable(unCurrentKeys).concatMap { key: String ->
            apiRepository.requestLocationKey(
                key
            )
        }.map { cityBean: LocationBean ->
            Pair(
                cityBean.key,
                if (cityBean.timeZone != null) cityBean.timeZone!!.name
                else null
            )
        }.toList()
            .map { list: List<Pair<String, String?>> ->
                list.toMap()
            }.toObservable().compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe { map: Map<String, String?> ->
                timeZoneLiveData.setValue(
                    map
                )
            }
        addDisposable(d)
    }

    /**
     * Uses GlobalData's cached weather for the node when present and returns before any request.
     * Otherwise it fetches current conditions for locationKey and ignores responses with no data.
     * It then publishes a TempWeatherData after a short random wait and stores the raw data in
     * GlobalData.
     */
    private fun requestWeather(nodeKey: String, locationKey: String) {
        val cacheWeather = GlobalData.getTempWeatherData(nodeKey)
        if (cacheWeather != null) {
            //随机延迟后更新数据
            Runnable {
                _weatherLiveData.value = Pair(nodeKey, cacheWeather)
            }.delayRun((1L..300).random())
            return
        }
        val d = apiRepository.requestCurrentCondition(locationKey)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe { weatherResource ->
                if (weatherResource.data == null) {
                    return@subscribe
                }
                //随机延迟后更新数据
                Runnable {
                    _weatherLiveData.value = Pair(
                        nodeKey, TempWeatherData(
                            nodeKey,
                            locationKey,
                            weatherResource.data!!.weatherDesc,
                            weatherResource.data!!.iconId,
                            weatherResource.data!!.tempC, weatherResource.data!!.isDayTime
                        )
                    )
                }.delayRun((1L..100).random())

                // Runs right away, so GlobalData is updated before weatherLiveData observers
                // receive the delayed value.
                GlobalData.updateLocationInfo(
                    nodeKey, locationKey,
                    weatherResource.data!!
                )
            }
        addDisposable(d)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops all pending Rx chains, so their callbacks no longer touch LiveData or GlobalData
        // after the ViewModel is gone.
        compositeDisposable.dispose()
    }
}
