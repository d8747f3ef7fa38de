/*
 * Drives one weather page: it resolves that page's location, then loads current conditions, hourly
 * and daily forecasts, AQI, minute-by-minute precipitation and alerts from WeatherApiRepository,
 * and publishes each through LiveData. startRequest is the entry point. It resolves the location
 * either by device location (pagerKey "-1") or by a stored key. It then fires three network
 * requests whose results collect in a RequestResultSaver. When the last one finishes,
 * analyzeRequestResult settles the page's RequestState, starts the secondary requests and posts
 * RxBus events. loadWeatherCache shows cached data as LOADING beforehand, and a 10-minute timer
 * repeats startRequest until the model is cleared.
 */
package com.weather.live.ui.home.weather

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.gms.maps.model.LatLng
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.aqi.AqiModel
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.NetworkUtils
import com.util.delayRun
import com.util.notNullDispose
import com.util.roundTo
import com.weather.showAdPageKey
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.Resource
import com.weather.live.Status
import com.weather.live.WeatherApiRepository
import com.weather.location.RxLocate
import com.weather.isDataLoaded
import com.weather.sLocationContryCode
import com.weather.tools.rx.RxBus
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class WeatherViewModel @Inject constructor(
    application: Application,
    val weatherApiRepository: WeatherApiRepository,
    val locateRepository: LocateRepository
) : AndroidViewModel(application) {
    /**
     * Tag string for this class; nothing in the shown code reads it.
     */
    private val TAG = "WeatherViewModel"

    /**
     * Set to null in onCleared.
     */
    var owner: LifecycleOwner? = null
    /**
     * 600,000 ms; used as both the first delay and the period of the auto-refresh timer.
     */
    private val REFRESH_WEATHER_DATA_INTERVAL = TimeUnit.MINUTES.toMillis(10)

    /**
     * Must be assigned before any request, cache load or event runs, because isLocationMode,
     * isShowAd and every notificationKey check read it; "-1" marks the device-location page.
     */
    lateinit var pagerKey: String
    /**
     * Gates the page-wide side effects: RxBus request events, EVENT_GET_CURRENT_DATA and the
     * global isDataLoaded flag.
     */
    var isCurrentPager: Boolean = false

    /**
     * Starts at IdleState so the state getter below never sees null.
     */
    val requestStateLiveData = MutableLiveData<RequestState>().apply {
        value = RequestState.IdleState
    }
    /**
     * The latest value set directly; a value still waiting inside updateRequestState's delay is
     * not yet visible here.
     */
    private val state: RequestState
        get() = requireNotNull(requestStateLiveData.value)

    /**
     * Holds the cache loads and the RxBus subscription; cancelAllRequest does not touch it, only
     * onCleared disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _alertLiveData = MutableLiveData<Resource<List<AlertBean>>>()
    private val _locationLiveData = MutableLiveData<LocationBean>()

    private val _currentConditionLiveData = MutableLiveData<Resource<CurrentConditionBean>>()
    private val _hourlyForecasstLiveData = MutableLiveData<Resource<List<HourlyForecastBean>>>()
    private val _dailyForecastLiveData = MutableLiveData<Resource<DailyForecastBean>>()
    /**
     * Receives only Resource.success values; AQI failures publish nothing.
     */
    private var _aqiLiveData = MutableLiveData<Resource<AqiModel>>()

    private var _mimuteLiveData = MutableLiveData<Resource<MinuteForecastBean>>()


    val alerLiveData: LiveData<Resource<List<AlertBean>>> get() = _alertLiveData
    val locationLiveData: LiveData<LocationBean> get() = _locationLiveData
    val currentConditionLiveData: LiveData<Resource<CurrentConditionBean>> get() = _currentConditionLiveData
    val hourlyForecasstLiveData: LiveData<Resource<List<HourlyForecastBean>>> get() = _hourlyForecasstLiveData
    val dailyForecastLiveData: LiveData<Resource<DailyForecastBean>> get() = _dailyForecastLiveData
    val aqiLiveData: LiveData<Resource<AqiModel>> get() = _aqiLiveData
    val mimuteLiveData: LiveData<Resource<MinuteForecastBean>> get() = _mimuteLiveData

    /**
     * Derives the first day of the daily forecast. Both SUCCESS and LOADING values are expected to
     * carry a forecast with at least one day, because first() is taken on it; any other status
     * becomes Resource.error().
     */
    val todayBeanLiveData: LiveData<Resource<DailyForecastItemBean>> by lazy {
        dailyForecastLiveData.map {
            when (it.status) {
                Status.SUCCESS -> {
                    Resource.success(it.data!!.dailyForecasts.first())
                }
                Status.LOADING -> {
                    Resource.loading(it.data!!.dailyForecasts.first())
                }
                else -> {
                    Resource.error()
                }
            }
        }
    }

    /**
     * Null unless today's data arrived with SUCCESS. Cached LOADING data therefore gives null, not
     * day or night. Otherwise it compares the device clock with sunrise and sunset: with sunrise
     * 06:00, sunset 18:00 and now 12:00 it is true, and at 19:00 it is false.
     */
    val isDaylightLiveData: LiveData<Boolean?> by lazy {
        todayBeanLiveData.map {
            if (it.data == null || it.status != Status.SUCCESS) {
                null
            } else {
                val rise = it.data!!.sun.epochRiseMillies
                val set = it!!.data!!.sun.epochSetMillies
                val currentTime = System.currentTimeMillis()
                rise <= currentTime && currentTime <= set
            }
        }
    }

    /**
     * Last reported visible position, fed by notifyVisibleItem, which skips -1 and repeats.
     */
    val completedVisibleItemLiveData = MutableLiveData<Int>()
    /**
     * Coordinates rounded to three decimals; see updateCurrentLatLng.
     */
    val laglngLiveData = MutableLiveData<LatLng>()


    var annimEffect = AppSettings.isAnimationEffect
    val boxMarginLiveData get() = AppSettings.boxMarginLiveData
    val frameAlphaLiveData get() = AppSettings.frameAlphaLiveData
    val tempUnitLiveData get() = AppSettings.tempUnitLiveData
    val windUnitLiveData get() = AppSettings.windUnitLiveData
    val precipUnitLiveData get() = AppSettings.precipitationUnitLiveData
    val presureUnitLiveData get() = AppSettings.pressureUnitLiveData
    val timeFormatLiveData get() = AppSettings.timeFormatLiveData
    val dateFormatLiveData get() = AppSettings.dateFormatLiveData
    val visibilityUnitLiveData get() = AppSettings.visibiltyUnitLiveData
    val iconLiveData get() = AppSettings.iconLiveData

    val timeZoneBean get() = _locationLiveData.value?.timeZone
    val locationModel get() = _locationLiveData.value
    val isLocationMode get() = pagerKey == "-1"
    /**
     * Collects the current, hourly and daily results of the request in flight; startRequest resets
     * it each time.
     */
    var reusltHelper = RequestResultSaver()
    /**
     * Copy of the last saver that isFill accepted; lets a failed refresh still complete as success
     * while older data is on screen.
     */
    var lastHelper: RequestResultSaver? = null
    /**
     * True only for the page whose key equals showAdPageKey, and only once appLauncherNum is at
     * least 1.
     */
    val isShowAd: Boolean
        get() = pagerKey == showAdPageKey && AppSettings.Launcher.appLauncherNum >= 1


    /**
     * Runs once per startRequest, from whichever of the three network callbacks makes
     * isAllCompleted true. Full results record the page as requested, complete with success and
     * start the AQI, minute and alert requests.
     */
    fun analyzeRequestResult() {
        if (reusltHelper.isFill()) {
            GlobalData.recordDataRequested(pagerKey)
            updateRequestState(RequestState.RequestDataCompleted(true))
            requestOtherData()
            if (isCurrentPager) {
                isDataLoaded = true
            }
        } else {
            // Partial or empty results still count as success if the previous snapshot is valid.
            // This branch returns early, so EVENT_REQUEST_COMPLETED is not posted for it.
            if (lastHelper != null && lastHelper!!.isVaild()) {
                updateRequestState(RequestState.RequestDataCompleted(true))
                return
            } else if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_NETWORK_INAVABLE))
                if (isCurrentPager) {
                    RxBus.post(AppEvent(AppEvent.EVENT_REQUEST_COMPLETED))
                }
                AnalysisUtils.logEvent("check_request_network_no")
                updateRequestState(RequestState.RequestDataCompleted(false))
                return
            } else if (reusltHelper.current == null) {
                updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_DATA_ALl))
                updateRequestState(RequestState.RequestDataCompleted(false))
            } else {
                updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_DATA_FORECAST))
                updateRequestState(RequestState.RequestDataCompleted(false))
            }
        }
        if (isCurrentPager) {
            RxBus.post(AppEvent(AppEvent.EVENT_REQUEST_COMPLETED))
        }
    }

    /**
     * Only the device-location page restarts its request on EVENT_REFRESH_LOCATION; stored-key
     * pages ignore every event. The subscription lives until onCleared.
     */
    fun registerEvent() {
        addDisposable(RxBus.toObservable(AppEvent::class.java)
                .compose(SafeWrapTransformer.safeWrap())
                .subscribe {
                    if (!isLocationMode) return@subscribe
                    if (it.event == AppEvent.EVENT_REFRESH_LOCATION) {
                        startRequest(getApplication())
                    }
                })
    }

    /**
     * Delegates the refresh decision to GlobalData, keyed by this page.
     */
    fun shouldWeatherData(): Boolean {
        return GlobalData.shouldRequestWeather(pagerKey)
    }


    /**
     * Called on the main thread with the resolved location, before the weather requests start. The
     * location page saves its key as lastLocalKey, which lastLocalModel reads on the next cache
     * load. The page matching notificationKey also publishes the location globally.
     */
    fun locateSuccess(location: LocationBean) {
        if (isLocationMode) {
            AnalysisUtils.logEvent("new_locate_success")
            AppSettings.lastLocalKey = location.key
            GlobalData.currentLocation = location
        }

        if (AppSettings.notificationKey == pagerKey) {
            GlobalData.location = location
        }

        sLocationContryCode = location.country?.id
        _locationLiveData.value = location
    }

    /**
     * With no network the page fails as ERROR_CODE_NETWORK_INAVABLE, posts EVENT_REQUEST_COMPLETED
     * if current and returns. Otherwise the error code depends on the page kind.
     */
    fun locateFailed() {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_NETWORK_INAVABLE))
            if (isCurrentPager) {
                RxBus.post(AppEvent(AppEvent.EVENT_REQUEST_COMPLETED))
            }
            AnalysisUtils.logEvent("check_request_network_no")

            updateRequestState(RequestState.RequestDataCompleted(false))
            return
        }
        if (isLocationMode) {
            updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_LOCATION))
        } else {
            updateRequestState(RequestState.RequestFailed(RequestState.ERROR_CODE_DATA_ALl))
        }

        // EVENT_LOCATE_FAILED is broadcast only for the "-1" page, and only when it is the current
        // pager or the saved pagePositionKey.
        if ((pagerKey == AppSettings.pagePositionKey || isCurrentPager) && pagerKey == "-1") {
            AnalysisUtils.logEvent("locate_main_failed")
            RxBus.post(AppEvent(AppEvent.EVENT_LOCATE_FAILED))
        }
        updateRequestState(RequestState.RequestDataCompleted(false))
    }

    /**
     * Earliest time at which the next state may be set. It can lie in the future while a delayed
     * update is pending.
     */
    private var lastStateUpdateTime = 0L

    // Keeps state updates at least 20 ms apart so observers see each state
    private fun updateRequestState(state: RequestState) {
        // Example: a state set at t=1000 and another at t=1008 give diff 8, so the second waits 12
        // ms and the marker becomes 1020. A third call at t=1010 gets diff -10, waits 30 ms and
        // lands at 1040, so queued states stay in call order 20 ms apart.
        val diff = System.currentTimeMillis() - lastStateUpdateTime
        if (diff >= 20) {
            lastStateUpdateTime = System.currentTimeMillis()
            requestStateLiveData.value = state
        } else {
            val delay = 20 - diff
            lastStateUpdateTime = System.currentTimeMillis() + delay
            Runnable {
                requestStateLiveData.value = state
            }.delayRun(delay)
        }
    }

    /**
     * Fills the LiveData with cached weather, published as LOADING, before the network answers.
     * The location page needs lastLocalKey first, so its cache load waits for the stored location.
     * If that key is absent or "-1", nothing loads. Other pages load the cache by pagerKey at
     * once, alongside the location lookup.
     */
    fun loadWeatherCache() {
        if (isLocationMode) {
            addDisposable(lastLocalModel()
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(SafeWrapTransformer.safeWrap())
                    .subscribe {
                        _locationLiveData.value = it
                        if ("-1" == pagerKey) {
                            updateCurrentLatLng(it.latitude.toDouble(), it.longitude.toDouble())
                            GlobalData.currentLocation = it
                        }
                        loadCacheWeatherData(it.key)
                    })
        } else {
            addDisposable(requestLocalModelByKey(pagerKey)
                    .compose(SafeWrapTransformer.safeWrap())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        updateCurrentLatLng(it.latitude.toDouble(), it.longitude.toDouble())
                        _locationLiveData.value = it
                    })
            loadCacheWeatherData(pagerKey)
        }

    }

    /**
     * Cache-only reads use a 1-second timeout and go to compositeDisposable. They never touch
     * reusltHelper, so they cannot trigger analyzeRequestResult.
     */
    private fun loadCacheWeatherData(locationKey: String) {
        requestAqiData(locationKey, true)
        requestCurrentWeather(locationKey, true)
        requestHourlyForecast(locationKey, true)
        requestDailyForecast(locationKey, true)
    }

    /**
     * The three network calls run in parallel. Each callback marks its slot in reusltHelper, and
     * the one that finds isAllCompleted true runs analyzeRequestResult.
     */
    private fun requestWeatherData(locationKey: String) {
        updateRequestState(RequestState.RequestingData(RequestState.REQUESTING_CODE_DATA))
        requestCurrentWeather(locationKey, false)
        requestHourlyForecast(locationKey, false)
        requestDailyForecast(locationKey, false)
    }

    /**
     * Secondary data, started only after a successful full result; does nothing if no location has
     * been published yet.
     */
    private fun requestOtherData() {
        val locationKey = locationModel?.key ?: return
        requestMimuteForecast(false)
        requestAqiData(locationKey, false)
        requestAlert()
    }

    private var locaionDisposable: Disposable? = null
    private var currentDispoable: Disposable? = null
    private var hourlyDispoable: Disposable? = null
    private var dailyDispoable: Disposable? = null
    private var aqiDisposable: Disposable? = null
    private var alertDisposable: Disposable? = null
    private var minuteDispoable: Disposable? = null
    /**
     * Cancels in-flight network work before a new startRequest; the cache loads and the refresh
     * timer are left running.
     */
    private fun cancelAllRequest() {
        locaionDisposable.notNullDispose()
        currentDispoable.notNullDispose()
        hourlyDispoable.notNullDispose()
        dailyDispoable.notNullDispose()
        alertDisposable.notNullDispose()
        aqiDisposable.notNullDispose()
        minuteDispoable.notNullDispose()
    }

    /**
     * Releases every subscription this model holds, including the timer, so no callback writes
     * LiveData after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        owner = null
        cancelAllRequest()
        compositeDisposable.dispose()
        stopRefreshWeather()
    }

    private var timerRefreshDisposable: Disposable? = null
    /**
     * Restarts the timer: the first tick comes after timeDelay, then one every 10 minutes. Each
     * tick calls startRequest, which calls this again, so the next automatic refresh is always 10
     * minutes after the latest request started.
     */
    private fun timerRefreshWeather(timeDelay: Long = REFRESH_WEATHER_DATA_INTERVAL) {
        stopRefreshWeather()
        // Ticks on the main thread because startRequest sets LiveData values directly; tick errors
        // are swallowed.
        timerRefreshDisposable = Observable.interval(timeDelay, REFRESH_WEATHER_DATA_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    startRequest(getApplication())
                }, {
                })
    }

    fun stopRefreshWeather() {
        timerRefreshDisposable?.let { it.notNullDispose() }
    }

    fun isRequesting(): Boolean {
        return state is RequestState.RequestingData
    }

    /**
     * A full previous result is kept in lastHelper before the reset, so analyzeRequestResult can
     * fall back to it.
     */
    fun startRequest(context: Context) {
        if (reusltHelper.isFill()) {
            lastHelper = reusltHelper.clone()
        }
        reusltHelper.reset()

        if (isCurrentPager) RxBus.post(AppEvent(AppEvent.EVENT_START_REQUEST))
        // State order is StartRequestState, then RequestingData(REQUESTING_CODE_LOCATION), then
        // REQUESTING_CODE_DATA in requestWeatherData. isRequesting is true from the second state
        // on.
        updateRequestState(RequestState.StartRequestState)
        cancelAllRequest()
        // Both paths deliver on the main thread, because locateSuccess and requestWeatherData set
        // LiveData values with value.
        val locationObservable = if (isLocationMode) {
            locate(context)
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            requestLocalModelByKey(pagerKey)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .doOnNext {
                        updateCurrentLatLng(it.latitude.toDouble(), it.longitude.toDouble())
                    }
        }
        updateRequestState(RequestState.RequestingData(RequestState.REQUESTING_CODE_LOCATION))
        // A failure to locate or to load the stored location, including a timeout, goes to
        // locateFailed, and no weather request is made.
        locaionDisposable = locationObservable.subscribe({
            locateSuccess(it)
            requestWeatherData(it.key)
        }, {
            locateFailed()
        })
        timerRefreshWeather()
    }


    /**
     * Waits at most 10 seconds. singleOrError turns an empty result, or more than one location,
     * into an error.
     */
    private fun requestLocalModelByKey(key: String) = weatherApiRepository.requestLocationKey(key)
            .timeout(10, TimeUnit.SECONDS)
            .singleOrError()
            .toObservable()

    /**
     * Emits nothing when no location key has been saved yet, so the location page shows no cache
     * on first use.
     */
    fun lastLocalModel(): Observable<LocationBean> {
        val lastLacalKey = AppSettings.lastLocalKey
        return if (lastLacalKey != null && lastLacalKey != "-1") {
            requestLocalModelByKey(lastLacalKey)
        } else Observable.empty<LocationBean>()
    }

    internal fun locate(context: Context): Observable<LocationBean> {
        AnalysisUtils.logEvent("new_locate_start")
        // The first launch (appLauncherNum 0 or 1) gives location a timeout value of 8, later
        // launches 6.
        val timeOut = if (AppSettings.Launcher.appLauncherNum <= 1) {
            8L
        } else {
            6L
        }
        return RxLocate.uiNewLocation(context, timeOut)
                .observeOn(Schedulers.io())
                .flatMap { location ->
                    val isIpLocation = location.provider == "IP_LOCATION"
                    // Runs on the io scheduler, which is why updateCurrentLatLng must post rather
                    // than set.
                    GlobalData.updateMyLocation(location.latitude, location.longitude)
                    updateCurrentLatLng(location.latitude, location.longitude)
                    // Reverse-geocodes the fix into a LocationBean and tags it when the fix came
                    // from the IP_LOCATION provider.
                    weatherApiRepository.requestLocationInfoByGeo(location.latitude.toFloat(), location.longitude.toFloat(), false, isIpLocation, null)
                            .map {
                                it.isIpLocation = isIpLocation
                                it
                            }
                }
                .singleOrError()
                .toObservable()
    }

    private fun updateCurrentLatLng(lat: Double, lng: Double) {
        // Rounding to three decimals drops tiny jitter. For example, 40.71278, -74.00597 becomes
        // 40.713, -74.006, and a later fix that rounds the same is not re-posted.
        val newLatLng = LatLng(lat.roundTo(3), lng.roundTo(3))
        if (laglngLiveData.value != newLatLng) {
            laglngLiveData.postValue(newLatLng)
        }
    }

    /**
     * Silently skipped until a location with a geo position is known. Any previous minute request
     * is cancelled first, so only the latest result is published.
     */
    fun requestMimuteForecast(force: Boolean) {
        val locationModel = locationModel ?: return
        val geoPosition = locationModel.geoPosition
        val lat = geoPosition?.latitude?.toFloat() ?: return
        val lng = locationModel.geoPosition?.longitude?.toFloat() ?: return
        minuteDispoable.notNullDispose()
        minuteDispoable = weatherApiRepository.requestMinuteForecast("1minute", lat, lng, true, force)
                .compose(SafeWrapTransformer.safeWrap())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe {
                    _mimuteLiveData.value = it
                }
    }

    private fun loadAqiData(locationKey: String, onlyCache: Boolean): Observable<AqiModel> {
        return weatherApiRepository.requestCurrentAqi(locationKey, true, true, onlyCache)
    }

    /**
     * Both branches use a 1-second timeout and publish only successful values. Only the network
     * branch goes through aqiDisposable, so startRequest can cancel it while the cache read runs
     * on.
     */
    private fun requestAqiData(locationKey: String, onlyCache: Boolean) {
        if (onlyCache) {
            addDisposable(loadAqiData(locationKey, onlyCache)
                    .timeout(1, TimeUnit.SECONDS)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(SafeWrapTransformer.safeWrap())
                    .subscribe {
                        _aqiLiveData.value = Resource.success(it)
                    })
        } else {
            aqiDisposable.notNullDispose()
            aqiDisposable = loadAqiData(locationKey, onlyCache)
                    .timeout(1, TimeUnit.SECONDS)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(SafeWrapTransformer.safeWrap())
                    .subscribe {
                        _aqiLiveData.value = Resource.success(it)
                    }
        }
    }

    /**
     * Replaces any pending alert request; skipped when no location is known.
     */
    fun requestAlert() {
        val key = locationModel?.key ?: return
        alertDisposable?.let { it.notNullDispose() }
        alertDisposable = weatherApiRepository.requestAlert(key)
                .compose(SafeWrapTransformer.safeWrap())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe {
                    _alertLiveData.value = it
                }
    }

    private fun loadCurrentWeather(locationKey: String, onlyCache: Boolean): Observable<Resource<CurrentConditionBean>> {
        return weatherApiRepository.requestCurrentCondition(locationKey, true, false, onlyCache)
    }


    private fun requestCurrentWeather(locationKey: String, onlyCache: Boolean) {

        // Cached conditions are always shown as LOADING, so todayBean-style observers can tell
        // them apart from fresh data.
        if (onlyCache) {
            addDisposable(loadCurrentWeather(locationKey, true)
                    .timeout(1, TimeUnit.SECONDS)
                    .compose(SafeWrapTransformer.safeWrap())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        _currentConditionLiveData.value = Resource.loading(it.data)
                        if (AppSettings.notificationKey == pagerKey) {
                            GlobalData.currentCondition = it as Resource<CurrentConditionBean?>
                        }
                    })
        } else {
            currentDispoable?.let { it.notNullDispose() }
            // A 15-second timeout or any error becomes Resource.error(), so the callback still
            // runs and marks the slot. take(1) keeps only the first emission, so each request
            // marks once.
            currentDispoable = loadCurrentWeather(locationKey, false)
                    .timeout(15, TimeUnit.SECONDS)
                    .onErrorReturnItem(Resource.error())
                    .take(1)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        // Any non-success status leaves reusltHelper.current null, which
                        // analyzeRequestResult reads as "no data at all".
                        when (it.status) {
                            Status.SUCCESS -> {
                                reusltHelper.current = it.data
                                _currentConditionLiveData.value = Resource.success(requireNotNull(it.data))
                                GlobalData.updateLocationInfo(pagerKey, locationKey, it.data)
                                if (AppSettings.notificationKey == pagerKey) {
                                    GlobalData.currentCondition = it as Resource<CurrentConditionBean?>
                                }
                                if (isCurrentPager) {
                                    RxBus.post(AppEvent(AppEvent.EVENT_GET_CURRENT_DATA))
                                }
                            }
                            else -> {
                            }
                        }
                        // Marked on every outcome; without this the request could never be seen as
                        // complete.
                        reusltHelper.markCurrent()
                        if (reusltHelper.isAllCompleted()) {
                            analyzeRequestResult()
                        }
                    }
        }
    }

    private fun loadHourlyForecast(locationKey: String, onlyCache: Boolean): Observable<Resource<List<HourlyForecastBean>>> {
        return weatherApiRepository.requestHourlyForecast(locationKey, 24, true, false, onlyCache)
    }

    private fun requestHourlyForecast(locationKey: String, onlyCache: Boolean) {
        if (onlyCache) {
            addDisposable(loadHourlyForecast(locationKey, true)
                    .timeout(1, TimeUnit.SECONDS)
                    .compose(SafeWrapTransformer.safeWrap())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        _hourlyForecasstLiveData.value = Resource.loading(it.data)
                        if (AppSettings.notificationKey == pagerKey) {
                            GlobalData.hourlyForecasst = it as Resource<List<HourlyForecastBean?>>
                        }
                    })
        } else {
            // Same completion contract as current weather: a single item, an error turned into
            // Resource.error(), and always one mark.
            hourlyDispoable?.let { it.notNullDispose() }
            hourlyDispoable = loadHourlyForecast(locationKey, onlyCache)
                    .timeout(15, TimeUnit.SECONDS)
                    .onErrorReturnItem(Resource.error())
                    .take(1)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // A failure here leaves hourly unset, which analyzeRequestResult
                                // reports as ERROR_CODE_DATA_FORECAST when current succeeded.
                                reusltHelper.hourly = it.data
                                _hourlyForecasstLiveData.value = Resource.success(requireNotNull(it.data))

                                if (AppSettings.notificationKey == pagerKey) {
                                    GlobalData.hourlyForecasst = it as Resource<List<HourlyForecastBean?>>
                                }
                            }

                            else -> {
                            }
                        }
                        reusltHelper.markHourly()
                        if (reusltHelper.isAllCompleted()) {
                            analyzeRequestResult()
                        }
                    }
        }
    }

    private fun loadDailyForecast(locationKey: String, onlyCache: Boolean): Observable<Resource<DailyForecastBean>> {
        return weatherApiRepository.requestDailyForecast(locationKey, 10, true, false, onlyCache)
    }

    private fun requestDailyForecast(locationKey: String, onlyCache: Boolean) {
        if (onlyCache) {
            addDisposable(loadDailyForecast(locationKey, true)
                    .timeout(1, TimeUnit.SECONDS)
                    .compose(SafeWrapTransformer.safeWrap())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        _dailyForecastLiveData.value = Resource.loading(it.data)
                        if (AppSettings.notificationKey == pagerKey) {
                            GlobalData.dailyForecast = it as Resource<DailyForecastBean?>
                        }
                    })
        } else {
            dailyDispoable.notNullDispose()
            // Here take(1) runs before the error mapping; either way exactly one item reaches the
            // callback.
            dailyDispoable = loadDailyForecast(locationKey, onlyCache)
                    .timeout(15, TimeUnit.SECONDS)
                    .take(1)
                    .onErrorReturnItem(Resource.error())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe {
                        when (it.status) {
                            Status.SUCCESS -> {
                                reusltHelper.daily = it.data
                                _dailyForecastLiveData.value = Resource.success(requireNotNull(it.data))
                                if (AppSettings.notificationKey == pagerKey) {
                                    GlobalData.dailyForecast = it as Resource<DailyForecastBean?>
                                }
                            }
                            else -> {
                            }
                        }
                        // Marked whatever the outcome, so the third arriving result, in any order,
                        // starts the analysis.
                        reusltHelper.markDaily()
                        if (reusltHelper.isAllCompleted()) {
                            analyzeRequestResult()
                        }
                    }
        }
    }

    /**
     * Writes only new, non-negative positions, so observers are not re-notified for the same item.
     */
    fun notifyVisibleItem(positon: Int) {
        if (completedVisibleItemLiveData.value == null || positon != completedVisibleItemLiveData.value) {
            if (positon != -1)
                completedVisibleItemLiveData.value = positon
        }
    }

    /**
     * For subscriptions that live until onCleared rather than being cancelled per request.
     */
    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

}
