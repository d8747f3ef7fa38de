/*
 * Backs the settings screen by exposing AppSettings and Vip values as LiveData and by writing the
 * user's choices back into AppSettings. Some setters have side effects: a weather data refresh
 * through RemoteUpdateManager, starting the notification service or closing its notification, and
 * scheduling or cancelling push and briefing tasks. The switch methods flip a value through its
 * setter, so they trigger the same side effects. addMyLocation makes sure the "-1" city key is
 * present and first, then stores it as pagePositionKey.
 */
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

    /**
     * Holds subscriptions added through addDisposable; onCleared disposes them so none outlive the
     * ViewModel.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each of these getters reads from AppSettings on every access; nothing is cached here.
     */
    val tempUnitLiveData: LiveData<Int>
        get() = AppSettings.tempUnitLiveData
    val windUnitLiveData: LiveData<Int>
        get() = AppSettings.windUnitLiveData
    val precipUnitLiveData: LiveData<Int>
        get() = AppSettings.precipitationUnitLiveData
    val presureUnitLiveData: LiveData<Int>
        get() = AppSettings.pressureUnitLiveData
    val timeFormatLiveData: LiveData<Int>
        get() = AppSettings.timeFormatLiveData
    val dateFormatLiveData: LiveData<Int>
        get() = AppSettings.dateFormatLiveData
    val visibilityUnitLiveData: LiveData<Int>
        get() = AppSettings.visibiltyUnitLiveData
    val notificationLiveData: LiveData<Boolean>
        get() = AppSettings.notificationLiveData
    val dailyWeatherLiveData: LiveData<Boolean>
        get() = AppSettings.daliyWeatherLiveData
    val hideBackgroundLiveData: LiveData<Boolean>
        get() = AppSettings.hideBackgroundLiveData
    val notificationKeyLiveData: LiveData<String>
        get() = AppSettings.notificationKeyLiveData
    /**
     * A new mapped LiveData is built on each read, so observe one instance. Example: a stored
     * value whose toInt() is 1 maps to true; 0 or 2 map to false.
     */
    val showNightLiveData: LiveData<Boolean>
        get() = AppSettings.dailyItemLiveData.map { it.toInt() == 1 }

    val vipLiveData: LiveData<Boolean>
        get() = Vip.getVipLiveData()


    /**
     * Every write triggers a refresh, even if the value is unchanged, unlike the guarded tempUnit
     * setter.
     */
    var isHideWidgetRefresh: Boolean
        get() = AppSettings.isHideWidgetRefresh
        set(hideWidgetRefresh) {
            AppSettings.isHideWidgetRefresh = hideWidgetRefresh
            RemoteUpdateManager.refreshWeatherData(getApplication())
        }

    /**
     * Returns the new value so the caller can update its toggle.
     */
    fun switchHideWidgetRefresh(): Boolean {
        val hide = !isHideWidgetRefresh
        isHideWidgetRefresh = hide
        return hide
    }

    /**
     * Writes AppSettings directly, so no refresh follows.
     */
    fun switchAnimationEffect(): Boolean {
        val effect = !AppSettings.isAnimationEffect
        AppSettings.isAnimationEffect = effect
        return effect
    }

    val isAnimationEffect: Boolean
        get() = AppSettings.isAnimationEffect

    /**
     * Refreshes only on a real change; setting the current unit again does nothing.
     */
    var tempUnit: Int
        get() = AppSettings.tempUnitType
        set(type) {
            if (AppSettings.tempUnitType != type) {
                AppSettings.tempUnitType = type
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }

    /**
     * windUnit, presureUnit, precipitUnit and visibilityUnitType only store the value and start no
     * refresh.
     */
    var windUnit: Int
        get() = AppSettings.windUnitType
        set(type) { AppSettings.windUnitType = type }

    var presureUnit: Int
        get() = AppSettings.pressureType
        set(presureUnit) { AppSettings.pressureType = presureUnit }

    var precipitUnit: Int
        get() = AppSettings.precipitationType
        set(presureUnit) { AppSettings.precipitationType = presureUnit }

    var timeFormat: Int
        get() = AppSettings.timeFormatType
        set(timeFormat) {
            // Same change guard as tempUnit.
            if (AppSettings.timeFormatType != timeFormat) {
                AppSettings.timeFormatType = timeFormat
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }

    var dateFormat: Int
        get() = AppSettings.dateFormatType
        set(dateFormat) {
            if (AppSettings.dateFormatType != dateFormat) {
                AppSettings.dateFormatType = dateFormat
                RemoteUpdateManager.refreshWeatherData(getApplication())
            }
        }
    var visibilityUnitType: Int
        get() = AppSettings.visibilityUnitType
        set(visibilityUnitType) { AppSettings.visibilityUnitType = visibilityUnitType }

    var isNotificationOpen: Boolean
        get() = AppSettings.isNotificationOpen
        set(open) {
            // Stored before the side effects run. true starts the notification service and the
            // weather update task; false only sends the close notification.
            AppSettings.isNotificationOpen = open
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
        get() = AppSettings.isDailyWeather
        set(daily) {
            // true schedules the location push notification and the briefing task; false cancels
            // both.
            AppSettings.isDailyWeather = daily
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
        val cityKeys = GlobalData.cityKeys
        // Example: keys [] add the "-1" city; ["A"] or ["-1","A"] move "-1" to index 0; ["-1"]
        // only posts a refresh event after 150.
        if (cityKeys.isEmpty()) {
            locateRepository.addCity(CityBean("-1"), true)
        } else if (cityKeys.any { it != "-1" }) {
            // 移动到首位
            locateRepository.indexCity(0, CityBean("-1"))
        } else {
            // 刷新界面城市的顺序
            Runnable { RxBus.post(AppEvent(AppEvent.EVENT_REFRESH_LOCATION)) }.delayRun(150)
        }
        // Runs in all three branches.
        AppSettings.pagePositionKey = "-1"
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }



    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }



}
