/*
 * Screen state for the main weather pager: it starts a remote config fetch on creation, exposes
 * theme, city and page keys held in AppSettings and GlobalData, and edits the city list through
 * LocateRepository. City lists are fetched on background threads and written into GlobalData, with
 * the result announced through RxBus events or main-thread settings writes. The key "-1" names the
 * entry addMyLocation adds, and the same key is used across cityKeys, pagePositionKey and
 * notificationKey.
 */
package com.weather.live.ui.home.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.delayRun
import com.weather.Vip
import com.weather.live.AppEvent
import com.weather.live.FirebaseRepository
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.Resource
import com.weather.tools.rx.RxBus
import com.work.RemoteUpdateManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    app: Application, private val firebaseRepository: FirebaseRepository,
    val locateRepository:LocateRepository
): AndroidViewModel(app) {

    companion object {
        const val EVENT_ADD_CITY_BACK = 0
    }

    private val _eventLiveData = MutableLiveData<Int>()

    /**
     * Read from Vip on each access, not cached.
     */
    val isVip: Boolean
        get() = Vip.isVip()

    /**
     * The config fetch starts once, when the ViewModel is created.
     */
    init {
        // 1： 拉取配置
        firebaseRepository.fetchConfig()
    }

    fun getEventLiveData(): LiveData<Int> {
        return _eventLiveData
    }

    val currentLocationLiveData = MutableLiveData<LocationBean>()


    val currentThemeLiveData: LiveData<Int>
        get() = AppSettings.themeLiveData
    val citiesLiveData: LiveData<List<String>?>
        get() = GlobalData.citeKeysLiveData
    val pageSelectedLiveData: LiveData<String>
        get() = AppSettings.pagerPostionKeyLiveData

    val pagerScrollAlphaLiveData = MutableLiveData<Float>()
    val pageToKeyLiveData = MutableLiveData<String>()

    /**
     * Reads 0f until an alpha is posted; the setter skips equal values so observers are not
     * notified for an unchanged scroll alpha.
     */
    var pagerAlpha: Float
        get() = pagerScrollAlphaLiveData.value ?: 0f
        set(value) {
            if (value != pagerScrollAlphaLiveData.value) {
                pagerScrollAlphaLiveData.value = value
            }
        }

    private val disposable = CompositeDisposable()


    fun setupDefaultAppTheme() {
        AppSettings.boxMargin = true
        AppSettings.frameAlpha = 40
        AppSettings.currentTheme = 1
        AppSettings.iconType = 4
    }

    val locationKeyLiveData: LiveData<String>
        get() = AppSettings.notificationKeyLiveData
    /**
     * Null until the notification key holds a value.
     */
    val locationKey: String? get() = locationKeyLiveData.value

    /**
     * 初始化城市列表
     */
    fun initCityList() {
        // Runs on a new thread because blockingFirst waits for the repository's first emission.
        Schedulers.newThread().scheduleDirect {
            val value = locateRepository.requestCityList().blockingFirst()
            if (value.isNotEmpty()) {
                value.forEach {
                    GlobalData.updateCityBeans(key = it.key, cityBean = it)
                }
                // Only when beans came back, and on the main thread, a still empty key list is
                // seeded with "-1" and both the page and notification keys point at it.
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (GlobalData.cityKeys.isEmpty()) {
                        GlobalData.cityKeys = listOf("-1")
                        AppSettings.pagePositionKey = "-1"
                        AppSettings.notificationKey = "-1"
                    }
                }
            }
        }
    }

    fun pagerToLocation(locationKey: String) {
        pageToKeyLiveData.value = locationKey
    }

    fun addMyLocation() {
        val cites = GlobalData.cityKeys
        if (cites.isNotEmpty()) {
            // Example: ["-1","123"] holds another city, so the location entry goes to indexCity
            // with index 0; ["-1"] alone takes the else branch and only asks for a relocation.
            if (cites.any { it != "-1" }) {
                locateRepository.indexCity(0, CityBean("-1"))
            } else {
                // 当前位置时重新定位
                Runnable {
                    RxBus
                            .post(AppEvent(AppEvent.EVENT_REFRESH_LOCATION))
                }.delayRun(150)
            }
        } else {
            // With no cities at all, the location entry is added with the flag true, whereas
            // addCity below passes false.
            locateRepository.addCity(CityBean("-1"), true)
        }
        // Every branch ends with the pager pointed at the "-1" entry.
        AppSettings.pagePositionKey = "-1"
    }



    fun updateLocationKey(locationKey: String?) {
        // The key is stored before the update task starts.
        AppSettings.notificationKey = locationKey
        // 推送此城市的 WorkManager
        RemoteUpdateManager.startWeatherUpdateTask()
    }



    fun isShowGDPR(): Boolean {
        return false
    }

    internal fun addCity(cityModel: CityBean) {
        locateRepository.addCity(cityModel, false)
    }

    internal fun remove(cityModel: CityBean) {
        locateRepository.deleteCity(cityModel.key)
    }

    /**
     * 请求城市信息
     */
    fun requestCitiesInfo() {
        val cityKeys = GlobalData.cityKeys
        // Returns early when no cities are saved, so no thread starts and no refresh event is
        // posted.
        if (cityKeys.isEmpty()) return
        // Any failure in the request or the updates is swallowed, and EVENT_REFRESH_LOCATIONS is
        // then not posted.
        Thread {
            try {
                val value =locateRepository.requestCityList().blockingFirst()
                value.forEach {
                    GlobalData.updateCityBeans(key = it.key, cityBean = it)
                }
                RxBus
                        .post(AppEvent(AppEvent.EVENT_REFRESH_LOCATIONS))
            } catch (e: Exception) {
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }



    val currentLiveData = MutableLiveData<Pair<Boolean, Resource<CurrentConditionBean>>>()
    val alphaBackgroundLiveData = MutableLiveData<Float>()
}
