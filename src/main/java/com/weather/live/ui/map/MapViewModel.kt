/*
 * Decides which radar type is in effect and records whether a map has been shown before. A
 * forceRadarType from remoteConfig other than -1 overrides the stored AppSettings.radarType;
 * otherwise the stored value is kept, and it is taken from weatherRadarType when still -1.
 * radarTypeLiveData starts from that result, and setCurrentRadarType updates both the setting and
 * the live data.
 */
package com.weather.live.ui.map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.velverex.AppSettings
import com.weather.live.FirebaseRepository
import com.weather.tools.commonutil.SPUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MapViewModel @Inject constructor(
    application: Application,
    val remoteConfig: FirebaseRepository,
    val sputils:SPUtils
) :
    AndroidViewModel(application) {
    val radarTypeLiveData = MutableLiveData<Int>().apply { value = getCurrentRadarType() }

    /**
     * Example: with force -1, stored -1 and weatherRadarType 2, it stores 2 and returns 2.
     */
    fun getCurrentRadarType(): Int {
        if (remoteConfig.forceRadarType == -1) {
            if (AppSettings.radarType == -1) {
                AppSettings.radarType = remoteConfig.weatherRadarType
            }
        } else {
            AppSettings.radarType = remoteConfig.forceRadarType
        }
        return AppSettings.radarType
    }

    fun setCurrentRadarType(type: Int) {
        AppSettings.radarType = type

        // Posts only when the value changes, so observers are not notified again for the same
        // type.
        if (radarTypeLiveData.value == null || radarTypeLiveData.value != type) {
            radarTypeLiveData.value = type
        }
    }

    fun getForceType(): Int = remoteConfig.forceRadarType

    /**
     * Uses one key per type; it reads true until recordMapShown stores false.
     */
    fun isFirstShowMap(type: Int): Boolean = sputils.getBoolean("RADAR_SHOW:" + type, true)

    fun recordMapShown(type: Int) {
        sputils.put("RADAR_SHOW:" + type, false)
    }
}
