/*
 * Holds process-wide weather state in one object: LiveData for current conditions, forecasts,
 * locations and saved city keys, plus in-memory caches of per-key weather snapshots and city
 * beans. Setters publish through postValue, so they can be called off the main thread, but the
 * matching getters read value and can return the old value until the posted one is delivered. Two
 * five-minute RateLimiter instances gate cached snapshots and new weather requests per key. clear
 * empties the caches, both limiters, myLocation and backgroundPair, but leaves the LiveData,
 * lastLocate and the saved city list untouched.
 */
package com.weather.live

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.RateLimiter
import com.weather.live.bean.TempWeatherData
import java.util.concurrent.TimeUnit

object GlobalData {
    private val _currentConditionLiveData = MutableLiveData<Resource<CurrentConditionBean?>>()
    private val _hourlyForecasstLiveData = MutableLiveData<Resource<List<HourlyForecastBean?>>?>()
    private val _dailyForecastLiveData = MutableLiveData<Resource<DailyForecastBean?>?>()
    private val _locationLiveData = MutableLiveData<LocationBean?>()
    private val _currentLocationLiveData = MutableLiveData<LocationBean?>()
    private val _cityKeysLiveData = MutableLiveData<List<String>?>()
    val currentConditionLiveData: LiveData<Resource<CurrentConditionBean?>>
        get() = _currentConditionLiveData
    val hourlyForecasstLiveData: LiveData<Resource<List<HourlyForecastBean?>>?>
        get() = _hourlyForecasstLiveData
    val dailyForecastLiveData: LiveData<Resource<DailyForecastBean?>?>
        get() = _dailyForecastLiveData
    val locationLiveData: LiveData<LocationBean?>
        get() = _locationLiveData
    val currentLocationLiveData: LiveData<LocationBean?>
        get() = _currentLocationLiveData
    val citeKeysLiveData: LiveData<List<String>?>
        get() = _cityKeysLiveData

    /**
     * LinkedHashMap keeps insertion order although declared as HashMap; entries are keyed by the
     * key given to updateLocationInfo, not by locationKey.
     */
    private val map: HashMap<String?, TempWeatherData> = LinkedHashMap()
    private val mapCityBeans: HashMap<String?, CityBean?> = LinkedHashMap()

    /**
     * Both limiters use a five-minute window per key and are driven here only through should,
     * update, reset and clear.
     */
    private val tempWeatherLimiter: RateLimiter<String?> = RateLimiter(5, TimeUnit.MINUTES)
    private val requestWeatherLimiter: RateLimiter<String?> = RateLimiter(5, TimeUnit.MINUTES)

    var currentCondition: Resource<CurrentConditionBean?>?
        get() = _currentConditionLiveData.value
        set(value) {
            // requireNotNull throws IllegalArgumentException on null, so this setter and the two
            // resource setters below reject null even though the property type allows it.
            _currentConditionLiveData.postValue(requireNotNull(value))
        }

    var hourlyForecasst: Resource<List<HourlyForecastBean?>>?
        get() = _hourlyForecasstLiveData.value
        set(value) {
            _hourlyForecasstLiveData.postValue(requireNotNull(value))
        }

    var dailyForecast: Resource<DailyForecastBean?>?
        get() = _dailyForecastLiveData.value
        set(value) {
            _dailyForecastLiveData.postValue(requireNotNull(value))
        }

    var location: LocationBean?
        get() = _locationLiveData.value
        set(value) {
            _locationLiveData.postValue(value)
        }

    var currentLocation: LocationBean?
        get() = _currentLocationLiveData.value
        set(value) {
            _currentLocationLiveData.postValue(value)
        }

    var cityKeys: List<String>
        get() {
            // Falls back to the persisted AppSettings list while nothing has been posted yet, for
            // example right after process start.
            var keys = _cityKeysLiveData.value
            if (keys == null) {
                val cities = AppSettings.Cities.cities
                keys = cities
            }
            return keys
        }
        set(cities) {
            // Posts only when the list differs from the last posted one: old [a, b] with new [a,
            // c] posts, new [a, b] does not, and any size change always posts.
            val size = cities.size
            var needSet = true
            val oldKeys = _cityKeysLiveData.value
            if (oldKeys != null && size == oldKeys.size) {
                needSet = false
                for (i in cities.indices) {
                    val city = cities[i]
                    if (city != oldKeys[i]) {
                        needSet = true
                    }
                }
            }
            // The list is persisted on every call, even when nothing is posted.
            AppSettings.Cities.cities = cities
            if (needSet) {
                _cityKeysLiveData.postValue(cities)
            }
        }

      var myLocation: Pair<Double, Double>? = null
        private set

    var lastLocate: Location? = null

    fun updateMyLocation(lat: Double, lon: Double) {
        myLocation = Pair(lat, lon)
    }

    /**
     * Returns the cached snapshot only while tempWeatherLimiter.should is false for the key; once
     * it turns true the caller gets null even if an entry exists, unlike getLocationInfo, which
     * never checks the limiter.
     */
    fun getTempWeatherData(locationKey: String?): TempWeatherData? {
        return if (!tempWeatherLimiter.should(locationKey)) {
            map[locationKey]
        } else {
            null
        }
    }

    fun updateLocationInfo(key: String, locationKey: String, model: CurrentConditionBean) {
        map[key] = TempWeatherData(
            key, locationKey, model.weatherDesc, model.iconId, model.tempC,
            model.isDayTime
        )
        // The limiter is stamped with key, the same key getTempWeatherData later checks.
        tempWeatherLimiter.update(key)
    }

    fun getLocationInfo(key: String?): TempWeatherData? {
        return map[key]
    }

    /**
     * Reports requestWeatherLimiter.should for the key; recordDataRequested updates and
     * removeDataRequested resets that same limiter entry.
     */
    fun shouldRequestWeather(key: String): Boolean {
        return requestWeatherLimiter.should(key)
    }

    fun recordDataRequested(key: String) {
        requestWeatherLimiter.update(key)
    }

    fun removeDataRequested(key: String) {
        requestWeatherLimiter.reset(key)
    }


    fun updateCityBeans(key: String, cityBean: CityBean) {
        mapCityBeans[key] = cityBean
    }

    fun getCityBean(key: String): CityBean? {
        return mapCityBeans[key]
    }

    var backgroundPair: Pair<Int, Int>? = null

    fun clear() {
        map.clear()
        mapCityBeans.clear()
        tempWeatherLimiter.clear()
        requestWeatherLimiter.clear()
        myLocation = null
        backgroundPair = null
    }
}
