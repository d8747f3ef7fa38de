/*
 * Exposes remote configuration values as read-only properties. Each getter reads
 * FirebaseRemoteConfig on every access, so values activated by a later fetch show up without any
 * caching here. The keys are private constants in the companion object. fetchConfig is the only
 * place that triggers a fetch and activation.
 */
package com.weather.live

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseRepository @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {

    val isSwitchOpenAd: Boolean
        get() = firebaseRemoteConfig.getBoolean(KEY_SPLASH_AD)

    val isAdmodSwitch: Boolean
        get() = firebaseRemoteConfig.getBoolean(KEY_ADMOB_SWITCH)

    val weatherApiKey: String?
        get() {
            return null
        }

    /**
     * getLong results are cast with toInt, which keeps only the low 32 bits, so out-of-range longs
     * wrap; the two radar type properties below do the same.
     */
    val adSourceType: Int
        get() = firebaseRemoteConfig.getLong(KEY_AD_SOURCE).toInt()

    val weatherRadarType: Int
        get() = firebaseRemoteConfig.getLong(KEY_RADRA_DEFAULT_TYPE).toInt()

    val forceRadarType: Int
        get() = firebaseRemoteConfig.getLong(KEY_RADAR_FORCE_TYPE).toInt()

    val rainviewerApiKey: String
        get() = firebaseRemoteConfig.getString(KEY_RADAR_API)

    val gdprDialog: Boolean
        get() = firebaseRemoteConfig.getBoolean(KEY_GDPR)


    val vRadarBase: String
        get() = firebaseRemoteConfig.getString(KEY_V_BASE)

    val vRadarKey: String
        get() = firebaseRemoteConfig.getString(KEY_V_KEY)

    val vRadarU: String
        get() = firebaseRemoteConfig.getString(KEY_V_U)

    val vRadarT: String
        get() = firebaseRemoteConfig.getString(KEY_V_T)


    /**
     * The callback may run twice: first at once with whatever values are already active, then
     * again after a successful fetch and activation.
     */
    fun fetchConfig(callback: (() -> Unit)? = null) {
        readConfig()
        callback?.invoke()

        // Task listeners added without an executor run on the main thread; on failure, neither
        // readConfig nor the callback runs a second time.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    readConfig()
                    callback?.invoke()
                }
            }
            .addOnFailureListener { }
    }

    private fun readConfig() {}

    companion object {
        private const val KEY_SPLASH_AD = "key_splash_ad"
        private const val KEY_ADMOB_SWITCH = "admob_switch"
        private const val KEY_AD_SOURCE = "ad_source"
        private const val KEY_RADRA_DEFAULT_TYPE = "default_radar_type"
        private const val KEY_RADAR_FORCE_TYPE = "force_radar_type"
        private const val KEY_RADAR_API = "radar_api"
        private const val KEY_GDPR = "gdpr_dialog"

        private const val KEY_V_BASE = "v_radar_base_1"
        private const val KEY_V_KEY = "v_radar_key_1"
        private const val KEY_V_U = "v_radar_u_1"
        private const val KEY_V_T = "v_radar_t_1"
    }
}
