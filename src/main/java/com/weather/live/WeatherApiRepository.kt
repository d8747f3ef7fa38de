/*
 * Fetches weather data (current conditions, hourly, daily and minute forecasts, air quality,
 * alerts) and location data (neighbors, top cities, location lookups), adding a local cache in
 * front of the network for most kinds. Each public request method builds a cache key from its
 * parameters and, for most kinds, the language from getLange, then chooses between the cache and
 * the network. The choice depends on flags such as force, useCache and onlyLoadCache, and on a
 * per-kind RateLimiter. Each private network helper calls WeatherApiService, falling back to
 * English on error for most kinds, then stamps the result, stores it and calls update on that
 * kind's limiter. Most public methods wrap outcomes in Resource, so callers get an error item
 * instead of a stream error.
 */
package com.weather.live

import com.google.gson.Gson
import com.service.weather.api.WeatherApiService
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.aqi.AqiModel
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.CacheUtils
import com.util.RateLimiter
import com.util.SaveUtils
import com.util.getContainerLocationKey
import com.util.roundTo
import com.weather.live.domain.WeatherApiDao
import com.weather.tools.commonutil.CacheDiskUtils
import com.weather.tools.rx.RxCollectionNonEmplyPredicate
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 所有的API请求：库请求、网络请求、数据存储都在这里
 */
@Singleton
class WeatherApiRepository @Inject constructor(
    private val apiService: WeatherApiService,
    private val dao: WeatherApiDao
) {
    val TAG = "WeatherApiRepository"

    /**
     * One limiter per data kind, keyed by the cache key; the network helpers call update after
     * each successful response, and the request methods ask should to decide between network and
     * cache. The windows passed here are 10, 10, 10, 30 and 2 minutes.
     */
    private val currentKeyCache = RateLimiter<String>(10, TimeUnit.MINUTES)
    private val dailyKeyCache = RateLimiter<String>(10, TimeUnit.MINUTES)
    private val hourlyKeyCache = RateLimiter<String>(10, TimeUnit.MINUTES)
    private val aqiKeyCache = RateLimiter<String>(30, TimeUnit.MINUTES)
    private val mimuteKeyCache = RateLimiter<String>(2, TimeUnit.MINUTES)

    /**
     * 获取邻居城市
     * @param cityID 城市key
     * @param details 是否获取详细信息
     * @return 邻居城市列表
     */
    fun requestNeighbors(
        cityID: String,
        details: Boolean
    ): Observable<Resource<List<LocationBean>>> {
        // The neighbor cache key uses only the bare locale language (for example
        // "Neighbors_123zh"), not getLange, and lang1 is the English retry used when the localized
        // request errors.
        val lang = Locale.getDefault().language
        val lang1 = Locale.ENGLISH.language
        val cacheKey = "Neighbors_$cityID$lang"
        val cache = SaveUtils.getList(cacheKey, Array<LocationBean>::class.java)
        // A stored non-empty list is returned as success with no expiry check here; only an empty
        // or missing entry goes to the network, and the fresh list is saved under the same key.
        return if (cache.isNullOrEmpty()) {
            apiService.requestNeighbors(
                cityID,
                lang,
                details
            ).onErrorResumeNext(apiService.requestNeighbors(cityID, lang1, details))
                .filter(RxCollectionNonEmplyPredicate)
                .doOnNext { r ->
                    SaveUtils.saveList(
                        cacheKey,
                        r
                    )
                }
                .map { Resource.success(it) }
                .defaultIfEmpty(Resource.error(null, null))
        } else Observable.just(Resource.success(cache))
    }

    /**
     * 获取逐分钟信息
     * @param type 类型
     * @param la 纬度
     * @param lon 经度
     * @param detail 是否获取详细信息
     * @param force 是否强制网络请求
     * @return 逐分钟信息
     */
    fun requestMinuteForecast(
        type: String,
        la: Float,
        lon: Float,
        detail: Boolean,
        force: Boolean
    ): Observable<Resource<MinuteForecastBean>> {
        // The coordinates are rounded to 4 places before building the query, so nearby positions
        // share both the request string and the cache key, such as "<q>_<type>_true".
        val q = "${la.roundTo(4)},${lon.roundTo(4)}"
        val cacheKey = "${q}_${type}_$detail"
        // With force, the limiter and cache are skipped; an error or an empty network stream both
        // become a single Resource.error().
        return if (force) {
            getNetMinuteForecast(type, q, detail, cacheKey)
                .map { Resource.success(it) }
                .onErrorReturnItem(Resource.error())
                .switchIfEmpty(Observable.just(Resource.error()))
        }else {
            // When the limiter reports should for this key, the network is queried directly;
            // otherwise the cache is tried first.
            if (mimuteKeyCache.should(cacheKey)) {
                val net = getNetMinuteForecast(type, q, detail, cacheKey)
                net.map { Resource.success(it) }
                    .onErrorReturnItem(Resource.error())
                    .switchIfEmpty(Observable.just(Resource.error()))
            } else {
                val cache = getCacheMinuteForecast(cacheKey)
                // A cache miss signals onError, which is turned into an empty stream here so that
                // switchIfEmpty falls through to the network request.
                cache.onErrorResumeNext(Observable.empty())
                    .switchIfEmpty(getNetMinuteForecast(type, q, detail, cacheKey))
                    .map { Resource.success(it) }
                    .onErrorReturnItem(Resource.error())
                    .switchIfEmpty(Observable.just(Resource.error()))
            }
        }
    }

    private fun getCacheMinuteForecast(cacheKey: String) =
        Observable.create<MinuteForecastBean> {
            // Reads through CacheUtils.get and reports a miss as an error rather than an empty
            // stream, which the caller relies on.
            val cache = CacheUtils.get(cacheKey, MinuteForecastBean::class.java)
            if (cache != null) {
                it.onNext(cache)
                it.onComplete()
            } else {
                it.onError(Throwable())
            }
        }

    private fun getNetMinuteForecast(
        key: String,
        q: String,
        details: Boolean,
        cacheKey: String
    ) = apiService.requestMinuteCastByLatLon(key, q, details)
        .doOnNext {
            // Marks the key as refreshed in the limiter and stores the bean as Gson JSON under the
            // same key, but only after a successful emission.
            mimuteKeyCache.update(cacheKey)
            CacheDiskUtils.getInstance().put(cacheKey, Gson().toJson(it))
        }

    /**
     * 获取当前空气质量
     * @param key 城市key
     * @param pollutants 是否获取污染物信息
     * @param useCache 是否使用缓存
     * @param onlyLoadCache 是否只加载缓存
     */
    fun requestCurrentAqi(
        key: String,
        pollutants: Boolean,
        useCache: Boolean = false,
        onlyLoadCache: Boolean = false
    ): Observable<AqiModel> {
        // Key example: "aqi_123,zh-CN,true". onlyLoadCache wins over useCache, and without either
        // flag the network is always used.
        val cacheKey = "aqi_${key},${getLange()},${pollutants}"
        return if (onlyLoadCache){
            getCacheCurrentAqi(cacheKey)
        } else if (useCache) {
            if (aqiKeyCache.should(cacheKey)) {
                getNetCurrentAqi(key, pollutants, cacheKey)
            } else {
                val cache = getCacheCurrentAqi(cacheKey)
                // As with the minute forecast, a cache miss error is swallowed so switchIfEmpty
                // can fetch from the network.
                cache.onErrorResumeNext(Observable.empty())
                    .switchIfEmpty(getNetCurrentAqi(key, pollutants, cacheKey))
            }
        } else {
            getNetCurrentAqi(key, pollutants, cacheKey)
        }
    }

    private fun getCacheCurrentAqi(cacheKey: String) =
        Observable.create<AqiModel> {
            // Gson parses the stored string before the emptiness check, and a missing or empty
            // entry is emitted as an error, which requestCurrentAqi's fallback expects.
            val cache = CacheDiskUtils.getInstance().getString(cacheKey)
            val cur = Gson().fromJson(cache, AqiModel::class.java)
            // Nothing is emitted once the subscriber has disposed.
            if (!it.isDisposed) {
                if (!cache.isNullOrEmpty()) {
                    it.onNext(cur)
                    it.onComplete()
                } else {
                    it.onError(Throwable())
                }
            }
        }

    private fun getNetCurrentAqi(
        key: String,
        details: Boolean,
        cacheKey: String
    ) = apiService.requestCurrentAqi(key, getLange(), details)
        .onErrorResumeNext(apiService.requestCurrentAqi(key, "en", details))
        .map { bean -> bean.data }
        .doOnNext {
            aqiKeyCache.update(cacheKey)
            CacheDiskUtils.getInstance().put(cacheKey, Gson().toJson(it))
        }

    /**
     * 通过经纬度获取城市
     * @param latitude 纬度
     * @param longitude 经度
     * @param details 是否获取详细信息
     * @param topLevel top值
     * @param rename 重命名
     * @return 城市Bean
     */
    fun requestLocationInfoByGeo(
        latitude: Float,
        longitude: Float,
        details: Boolean = false,
        topLevel: Boolean = false,
        rename: String? = null
    ): Observable<LocationBean> {
        // 保留5位小数的精度
        val latlon = "${latitude.roundTo(5)},${longitude.roundTo(5)}"
        // One retry in the user's language, then a single request in English if that also fails.
        return apiService.requestGeoPositionSearch(latlon, getLange(), details, topLevel).retry(1)
            .onErrorResumeNext(apiService.requestGeoPositionSearch(latlon, "en", details, topLevel))
            .map {
                // When rename is given, the result's display name is replaced and the rename is
                // appended to its key after "|". For example, key "123" with rename "Home" becomes
                // "123|Home", so the same place can be stored under several names.
                rename?.apply {
                    it.localizedName = rename
                    it.key = it.key + "|" + rename
                }
                it
            }
            .doOnNext {
                // The language is set to the current getLange value before insert, matching what
                // requestLocationKey queries by.
                it.language = getLange()
                dao.insertLocation(it)
            }
    }

    /**
     * 通过城市key获取城市信息
     * @param key 城市key
     * @return 城市Bean
     */
    fun requestLocationKey(key: String): Observable<LocationBean> {
        // firstOrError turns a DAO stream that completes without an item into an error, which
        // triggers the network lookup below.
        return dao.queryLocationByKey(key, getLange())
            .firstOrError()
            .toObservable()
            .onErrorResumeNext(
                apiService.requestLocationByLocationKey(
                    key.getContainerLocationKey(),
                    getLange(),
                    false
                ).retry(1)
                    .onErrorResumeNext(
                        apiService.requestLocationByLocationKey(
                            key.getContainerLocationKey(),
                            "en",
                            false
                        )
                    )
                    .doOnNext {
                        // The network result gets the caller's full key (including any "|" suffix)
                        // and the current language, so the next DAO query with the same arguments
                        // finds this row.
                        it.key = key
                        it.language = getLange()
                        dao.insertLocation(it)
                    })
    }

    /**
     * 获取当前天气状况
     * @param key 城市key
     * @param detail 是否获取详细信息
     * @param useCache 是否使用缓存
     * @param onlyLoadCache 是否只加载缓存
     */
    fun requestCurrentCondition(
        key: String,
        detail: Boolean = true,
        useCache: Boolean = false,
        onlyLoadCache: Boolean = false
    ): Observable<Resource<CurrentConditionBean>> {
        // Example cache key: "zh-CN:123:true". With onlyLoadCache, a hit is returned as
        // Resource.loading rather than success, and a miss is a stream error, not Resource.error.
        val locationKey = key.getContainerLocationKey()
        val cacheKey = "${getLange()}:${locationKey}:$detail"
        return when {
            onlyLoadCache -> {
                val cache = CacheUtils.get(cacheKey, CurrentConditionBean::class.java)
                return if (cache != null) {
                    Observable.just(Resource.loading(cache))
                } else {
                    Observable.error(Throwable())
                }
            }
            // Without useCache every call goes to the network; a failure becomes Resource.error()
            // instead of an error signal.
            !useCache -> getCurrentConditionByNetwork(locationKey, detail, cacheKey)
                .map { Resource.success(it) }
                .onErrorReturnItem(Resource.error())
            else -> {
                // The cache is read only while the limiter does not ask for a refresh; a cache
                // miss still falls back to the network.
                if (currentKeyCache.should(cacheKey)) {
                    getCurrentConditionByNetwork(locationKey, detail, cacheKey)
                        .map { Resource.success(it) }
                        .onErrorReturnItem(Resource.error())
                } else {
                    val cache = CacheUtils.get(cacheKey, CurrentConditionBean::class.java)
                    if (cache != null) {
                        Observable.just(Resource.success(cache))
                    } else {
                        getCurrentConditionByNetwork(locationKey, detail, cacheKey)
                            .map { Resource.success(it) }
                            .onErrorReturnItem(Resource.error())
                    }
                }
            }
        }
    }

    private fun getCurrentConditionByNetwork(
        locationKey: String,
        details: Boolean,
        cacheKey: String
    ) = apiService.requestCurrentCondition(locationKey, getLange(), details)
        .map { beans -> beans.first() }
        .onErrorResumeNext(apiService.requestCurrentCondition(locationKey, "en", details)
            .map { beans -> beans.first() })
        .doOnNext {
            // Limiter update and save happen inside doOnNext, so nothing is cached when both
            // requests fail. singleOrError then errors if the service emits zero or several lists.
            currentKeyCache.update(cacheKey)
            it.locationKey = locationKey
            it.isDetails = details
            it.language = getLange()
            CacheUtils.save(cacheKey, it)
        }.singleOrError().toObservable()

    /**
     * 获取逐小时预报信息
     * @param key 城市key
     * @param num 预报个数
     * @param detail 是否获取详细信息
     * @param useCache 是否使用缓存
     * @param onlyLoadCache 是否只加载缓存
     */
    fun requestHourlyForecast(
        key: String,
        num: Int = 24,
        detail: Boolean = true,
        useCache: Boolean = false,
        onlyLoadCache: Boolean = false
    ): Observable<Resource<List<HourlyForecastBean>>> {
        val locationKey = key.getContainerLocationKey()
        // precipitationType 2 selects non-metric units; every other value requests metric.
        val metric = AppSettings.precipitationType != 2
        // The hourly key concatenates its parts without separators, for example "123zh-CN24true".
        val cacheKey = "${locationKey}${getLange()}$num$detail"
        return when {
            onlyLoadCache -> {
                val cache =
                    CacheUtils.getList(cacheKey, Array<HourlyForecastBean>::class.java)
                // A cached list comes back as Resource.loading, mirroring the current-condition
                // path.
                return if (cache != null) {
                    Observable.just(Resource.loading(cache))
                } else {
                    Observable.error(Throwable())
                }
            }
            !useCache -> getHourlyForecastByNetwork(
                num,
                locationKey,
                detail,
                metric,
                cacheKey
            )
                .map { Resource.success(it) }
                .onErrorReturnItem(Resource.error())
            else -> {
                if (hourlyKeyCache.should(cacheKey)) {
                    getHourlyForecastByNetwork(num, locationKey, detail, metric, cacheKey)
                        .map { Resource.success(it) }
                        .onErrorReturnItem(Resource.error())
                } else {
                    val cache =
                        CacheUtils.getList(cacheKey, Array<HourlyForecastBean>::class.java)
                    if (cache != null) {
                        Observable.just(Resource.success(cache))
                    } else {
                        getHourlyForecastByNetwork(
                            num,
                            locationKey,
                            detail,
                            metric,
                            cacheKey
                        )
                            .map { Resource.success(it) }
                            .onErrorReturnItem(Resource.error())
                    }
                }
            }
        }
    }

    /**
     * Unlike the other forecast helpers, the hourly request has no English fallback; an error goes
     * straight to the caller's onErrorReturnItem.
     */
    private fun getHourlyForecastByNetwork(
        number: Int,
        locationKey: String,
        details: Boolean,
        metric: Boolean,
        cacheKey: String
    ) = apiService.requestHourlyForecast(
        number,
        locationKey,
        getLange(),
        details,
        metric
    ).doOnNext {
        // Each bean in the list is stamped before the whole list is saved, so cached entries carry
        // their location, language and detail flag.
        for (bean in it) {
            bean.locationKey = locationKey
            bean.language = getLange()
            bean.isDetails = details
        }
        CacheUtils.saveList(cacheKey, it)
        hourlyKeyCache.update(cacheKey)
    }.singleOrError().toObservable()

    /**
     * 获取逐天预报信息
     * @param key 城市key
     * @param num 预报个数
     * @param detail 是否获取详细信息
     * @param useCache 是否使用缓存
     * @param onlyLoadCache 是否只加载缓存
     */
    fun requestDailyForecast(
        key: String,
        num: Int = 10,
        detail: Boolean = true,
        useCache: Boolean = false,
        onlyLoadCache: Boolean = false
    ): Observable<Resource<DailyForecastBean>> {
        val locationKey = key.getContainerLocationKey()
        // Example key: "en:123:true:10". num is part of the key, so requests for different
        // forecast lengths are cached separately.
        val cacheKey = "${getLange()}:${locationKey}:$detail:$num"
        return when {
            onlyLoadCache -> {
                val cache = CacheUtils.get(cacheKey, DailyForecastBean::class.java)
                return if (cache != null) {
                    Observable.just(Resource.loading(cache))
                } else {
                    Observable.error(Throwable())
                }
            }
            else -> {
                // Unit choice is read from AppSettings at call time, as in the hourly path.
                val metric = AppSettings.precipitationType != 2
                if (!useCache) {
                    getDailyForecastByNetwork(num, locationKey, detail, metric, cacheKey)
                        .map { Resource.success(it) }
                        .onErrorReturnItem(Resource.error())
                } else {
                    if (dailyKeyCache.should(cacheKey)) {
                        getDailyForecastByNetwork(num, locationKey, detail, metric, cacheKey)
                            .map { Resource.success(it) }
                            .onErrorReturnItem(Resource.error())
                    } else {
                        val cache = CacheUtils.get(cacheKey, DailyForecastBean::class.java)
                        if (cache != null) {
                            Observable.just(Resource.success(cache))
                        } else {
                            getDailyForecastByNetwork(
                                num,
                                locationKey,
                                detail,
                                metric,
                                cacheKey
                            )
                                .map { Resource.success(it) }
                                .onErrorReturnItem(Resource.error())
                        }
                    }
                }
            }
        }
    }

    private fun getDailyForecastByNetwork(
        number: Int,
        locationKey: String,
        details: Boolean,
        metric: Boolean,
        cacheKey: String
    ) = apiService.requestDailyForecast(
        number,
        locationKey,
        getLange(),
        details,
        metric
    )
        .onErrorResumeNext(
            apiService.requestDailyForecast(
                number,
                locationKey,
                "en",
                details,
                metric
            )
        )
        .map {
            // Only the first entry is checked. If getDateTimeForZore for it plus 86,400,000 ms is
            // still earlier than now, the entry is dropped. For example, a value 30 hours ago plus
            // 24 hours is still 6 hours ago, so that day is removed.
            val forecasts = it.dailyForecasts.toMutableList()
            forecasts.firstOrNull()?.let { first ->
                if (first.getDateTimeForZore() + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis()) {
                    forecasts.removeAt(0)
                    it.dailyForecasts = forecasts
                }
            }
            it
        }.doOnNext {
            // The trimmed bean is stamped and cached before the limiter is updated, so the cache
            // never holds the stale first day removed above.
            it.locationKey = locationKey
            it.isDetails = details
            it.language = getLange()
            CacheUtils.save(cacheKey, it)
            dailyKeyCache.update(cacheKey)
        }.singleOrError().toObservable()

    /**
     * 获取天气预警
     * @param key 城市key
     */
    fun requestAlert(key: String): Observable<Resource<List<AlertBean>>> {
        val locationKey = key.getContainerLocationKey()
        // Any network error is swallowed into an empty stream, so failures and empty alert lists
        // both reach defaultIfEmpty and yield Resource.error(null, null). The catch only covers
        // exceptions thrown while building the chain.
        return try {
            apiService.requestAlert(locationKey, getLange(), true)
                .onErrorResumeNext(Observable.empty())
                .filter(RxCollectionNonEmplyPredicate)
                .map { Resource.success(it) }
                .defaultIfEmpty(Resource.error(null, null))
        } catch (e: Exception) {
            Observable.empty()
        }
    }

    /**
     * 获取热门城市列表
     * @param group 分组
     * @return 城市列表
     */
    fun requestTopCities(group: Int): Observable<Resource<List<LocationBean>>> {
        // Like requestNeighbors, the cache is keyed by the bare locale language, for example
        // "topCity_1zh", and a stored non-empty list is reused with no expiry check.
        val lang = Locale.getDefault().language
        val cacheKey = "topCity_${group}$lang"
        val cache = SaveUtils.getList(cacheKey, Array<LocationBean>::class.java)
        return if (cache.isNullOrEmpty()) {
            apiService.requestTopCityList(group, lang, true)
                .retry(1)
                .onErrorResumeNext(apiService.requestTopCityList(group, "en", true))
                .filter(RxCollectionNonEmplyPredicate)
                .doOnNext { r -> SaveUtils.saveList(cacheKey, r) }
                .map { Resource.success(it) }
                .defaultIfEmpty(Resource.error(null, null))
        } else Observable.just(Resource.success(cache))
    }

    private fun getLange(): String {
        // Only Chinese gets a region suffix, for example "zh-CN" or "zh-TW"; every other locale
        // sends just its language code, such as "fr".
        return if (Locale.getDefault().language == "zh")
            Locale.getDefault().language + "-" + Locale.getDefault().country
        else Locale.getDefault().language
    }
}
