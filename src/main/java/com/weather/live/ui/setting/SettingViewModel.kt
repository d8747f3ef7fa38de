package com.weather.live.ui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.service.weather.api.locations.CityBean
import com.velverex.AppSettings
import com.util.delayRun
import com.weather.Vip
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.WeatherApiRepository
import com.weather.service.notification.WeatherNotificationService
import com.weather.tools.rx.RxBus
import com.work.RemoteUpdateManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(
    application: Application,
    val weatherApiService: WeatherApiRepository,
    val locateRepository: LocateRepository
) : AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Each getter asks AppSettings on every access; nothing is cached here.
     */
    val tempUnitLiveData: LiveData<Int>
        get() = AppSettings.getTempUnitLiveData()
    val windUnitLiveData: LiveData<Int>
        get() = AppSettings.getWindUnitLiveData()
    val precipUnitLiveData: LiveData<Int>
        get() = AppSettings.getPrecipitationUnitLiveData()
    val presureUnitLiveData: LiveData<Int>
        get() = AppSettings.getPressureUnitLiveData()
    val timeFormatLiveData: LiveData<Int>
        get() = AppSettings.getTimeFormatLiveData()
    val dateFormatLiveData: LiveData<Int>
        get() = AppSettings.getDateFormatLiveData()
    val visibilityUnitLiveData: LiveData<Int>
        get() = AppSettings.getVisibiltyUnitLiveData()
    val notificationLiveData: LiveData<Boolean>
        get() = AppSettings.getNotificationLiveData()
    val dailyWeatherLiveData: LiveData<Boolean>
        get() = AppSettings.getDaliyWeatherLiveData()
    val hideBackgroundLiveData: LiveData<Boolean>
        get() = AppSettings.getHideBackgroundLiveData()
    val notificationKeyLiveData: LiveData<String>
        get() = AppSettings.getNotificationKeyLiveData()
    val showNightLiveData: LiveData<Boolean>
        get() = AppSettings.getDailyItemLiveData().map { it.toInt() == 1 }

    val vipLiveData: LiveData<Boolean>
        get() = Vip.vipLiveData


    var isHideWidgetRefresh: Boolean
        get() = AppSettings.isHideWidgetRefresh()
        set(hideWidgetRefresh) {
            AppSettings.setHideWidgetRefresh(hideWidgetRefresh)
            // Unlike the unit setters, this refreshes widget data even when the value is
            // unchanged.
            RemoteUpdateManager.refreshWeatherData(getApplication())
        }

    /**
     * Returns the new value so the caller can show the toggle state without reading it back.
     */
    fun switchHideWidgetRefresh(): Boolean {
        val hide = !isHideWidgetRefresh
        isHideWidgetRefresh = hide
        return hide
    }

    fun switchAnimationEffect(): Boolean {
        val effect = !AppSettings.isAnimationEffect()
        AppSettings.setAnimationEffect(effect)
        return effect
    }

    val isAnimationEffect: Boolean
        get() = AppSettings.isAnimationEffect()

    var tempUnit: Int
        get() = AppSettings.getTempUnitType()
        set(type) {
            // Storing and the widget refresh happen only when the unit actually changes. The wind,
            // pressure, precipitation and visibility setters store the value without any refresh.
            if (AppSettings.getTempUnitType() != type) {
                AppSettings.setTempUnitType(type)
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }

    var windUnit: Int
        get() = AppSettings.getWindUnitType()
        set(type) { AppSettings.setWindUnitType(type) }

    var presureUnit: Int
        get() = AppSettings.getPressureType()
        set(presureUnit) { AppSettings.setPressureType(presureUnit) }

    var precipitUnit: Int
        get() = AppSettings.getPrecipitationType()
        set(presureUnit) { AppSettings.setPrecipitationType(presureUnit) }

    var timeFormat: Int
        get() = AppSettings.getTimeFormatType()
        set(timeFormat) {
            if (AppSettings.getTimeFormatType() != timeFormat) {
                AppSettings.setTimeFormatType(timeFormat)
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }

    var dateFormat: Int
        get() = AppSettings.getDateFormatType()
        set(dateFormat) {
            if (AppSettings.getDateFormatType() != dateFormat) {
                AppSettings.setDateFormatType(dateFormat)
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }
    var visibilityUnitType: Int
        get() = AppSettings.getVisibilityUnitType()
        set(visibilityUnitType) { AppSettings.setVisibilityUnitType(visibilityUnitType) }

    var isNotificationOpen: Boolean
        get() = AppSettings.isNotificationOpen()
        set(open) {
            // The flag is stored before the service calls. Turning off sends the close
            // notification but does not cancel the update task started when turning on.
            AppSettings.setNotificationOpen(open)
            if (open) {
                WeatherNotificationService.startService(getApplication())
                RemoteUpdateManager.startWeatherUpdateTask()
            } else {
                WeatherNotificationService.sendCloseNotification(getApplication())
            }
        }

    fun switchNotification() {
        isNotificationOpen = !isNotificationOpen
    }

    var isDailyWeather: Boolean
        get() = AppSettings.isDailyWeather()
        set(daily) {
            AppSettings.setDailyWeather(daily)
            // Turning on schedules the location push and the briefing; turning off cancels both.
            if (daily) {
                RemoteUpdateManager.timerLocationPushNotification(true)
                RemoteUpdateManager.briefWeatherTask(false, true)
            } else {
                RemoteUpdateManager.canclePushNotification()
                RemoteUpdateManager.cancelBriefing()
            }
        }

    fun switchDailyWeather() {
        isDailyWeather = !isDailyWeather
    }

    fun addMyLocation() {
        val cityKeys = GlobalData.getCityKeys()
        if (cityKeys.isEmpty()) {
            locateRepository.addCity(CityBean("-1"), true)
        } else if (cityKeys.any { it != "-1" }) {
            // 移动到首位
            locateRepository.indexCity(0, CityBean("-1"))
        } else {
            // 刷新界面城市的顺序
            Runnable { RxBus.post(AppEvent(AppEvent.EVENT_REFRESH_LOCATION)) }.delayRun(150)
        }
        // Runs on every branch, so the selected page always becomes the "-1" entry.
        AppSettings.setPagePositionKey("-1")
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }



    override fun onCleared() {
        // Disposed before super.onCleared(). Anything added to a disposed CompositeDisposable is
        // disposed at once.
        compositeDisposable.dispose()
        super.onCleared()
    }



}
