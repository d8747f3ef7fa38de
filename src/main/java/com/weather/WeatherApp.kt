/*
 * Sets up the application only in its main process: onCreate initializes utilities, settings,
 * analytics and night mode, logs RxJava errors as analytics events and schedules background work.
 * startService cancels all WorkManager jobs, then re-queues the notification service and update
 * tasks after delays. WorkManager gets its configuration here with Hilt's worker factory, the
 * memory callbacks shrink Glide's caches, and small helpers read the process list and an SPUtils
 * flag.
 */
package com.weather

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.delayRun
import com.weather.live.FirebaseRepository
import com.weather.live.GlobalData
import com.weather.service.notification.WeatherNotificationService
import com.weather.tools.commonutil.SPUtils
import com.weather.tools.commonutil.Utils
import com.work.RemoteUpdateManager
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

@HiltAndroidApp
class WeatherApp : Hilt_WeatherApp(), Configuration.Provider {
    companion object {
        var initDataRequest: Boolean = false
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: WeatherApp
            private set
    }

    @javax.inject.Inject
    lateinit var firebaseConfigRepository: FirebaseRepository
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()

        // Every process of the app creates this Application, but the setup runs only in the
        // process named in isMainProcess.
        if (isMainProcess()) {
            instance = this
            Utils.init(this)
            AppSettings.run {
                // A stored tempUnitType of -1 raises the top-level shouldInitUnit flag before
                // settingInit runs.
                if (tempUnitType == -1) {
                    shouldInitUnit = true
                }
                settingInit()
                // Inside AppSettings.run the receiver is AppSettings, so the Application context
                // needs the labelled this.
                AnalysisUtils.init(this@WeatherApp)
                //全局城市
                GlobalData.cityKeys = AppSettings.Cities.cities
                //启动天气通知服务
                startService()
                //初始化广告
                initAd()
                initDataRequest = true
                //改变 当前的 mode，
                when (uiModeType) {
                    0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME)
                }
            }
            // A throwable with message "Time out" is logged as rx_error_Time_out, and a null
            // message yields rx_error_null.
            RxJavaPlugins.setErrorHandler { throwable -> AnalysisUtils.logEvent("rx_error_${throwable.message?.replace(" ", "_")}") }
        }
    }

    fun initAd() {
    }

    /**
     * Computed once on first access: prefers the second external files directory, then the primary
     * one; if that throws, for example on a null primary entry, it uses internal filesDir.
     */
    val themeRootPath: String by lazy {
        val rootPaths = ContextCompat.getExternalFilesDirs(this, null)
        try {
            if (rootPaths.size >= 2 && rootPaths[1] != null) rootPaths[1].absolutePath + "/theme"
            else rootPaths[0].absolutePath + "/theme"
        } catch (e: Exception) {
            filesDir.absolutePath + "/theme"
        }
    }

    var isOnSplash = false

    private fun startService() {
        val workManager = WorkManager.getInstance(this)
        // Runs on every main-process start, so all work queued earlier is dropped and only the
        // tasks below are queued again.
        workManager.cancelAllWork()
        // On the first launch, with appLauncherNum 0, nothing is rescheduled, leaving no
        // background work after the cancel above.
        if (AppSettings.Launcher.appLauncherNum >= 1) {
            //只有启动 一次之后才会启动 桌面 常驻通知
            Runnable { WeatherNotificationService.startService(this) }.delayRun(2500)
            Runnable {
                RemoteUpdateManager.startWeatherUpdateTask()
                RemoteUpdateManager.timerPeridicCheckTask()
                RemoteUpdateManager.startCalendarUpdateTask()
                if (AppSettings.isDailyWeather) {
                    RemoteUpdateManager.briefWeatherTask()
                }
            }.delayRun(5000)
        }
    }

private var isInitedMBridge: Boolean = false

    var isAppShouldGDPR: Boolean = false
        private set

    // Interface definition for a callback to be invoked when an app open ad is complete.
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    fun clearOpenAdListener() {
    }

    /**
     * Read by WorkManager to build its instance; the Hilt factory lets workers receive injected
     * dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()


    /**
     * UI_HIDDEN first empties Glide's memory cache, then every level is passed to trimMemory; any
     * failure is swallowed.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(this).clearMemory()
            }
            Glide.get(this).trimMemory(level)
        } catch (_: Exception) {

        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {

        }
    }

    fun isMainProcess(): Boolean {
        val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfoList: List<ActivityManager.RunningAppProcessInfo?>? =
            mActivityManager.runningAppProcesses
        // Matched by exact string, so a process with a suffix such as :remote does not count as
        // main.
        val mainProcessName = "com.weather.live.forecast.amwidget"
        val myPid = Process.myPid()
        try {
            // A null process list makes !! throw, and the catch then leads to false.
            for (info in processInfoList!!) {
                if (info!!.pid == myPid && mainProcessName == info.processName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Returns false when the key is unset and true only if the SPUtils read throws.
     */
    fun isRecordLocationPermission(): Boolean {
        var result = true
        try {
            result =
                SPUtils.getInstance().getBoolean("record_location_permisson", false)
        } catch (e: Exception) {
        }
        return result
    }

    fun recordLocationPermission() {
        try {
            SPUtils.getInstance().put("record_location_permisson", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isAppForeground(): Boolean {
        val am: ActivityManager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val taskList: List<ActivityManager.RunningAppProcessInfo?>? = am.runningAppProcesses
        if (taskList.isNullOrEmpty()) {
            return false
        }
        // Only the first foreground entry decides: true when it is this package, false otherwise,
        // without checking later entries.
        for (info in taskList) {
            if (info!!.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return info.processName == packageName
            }
        }
        return false
    }

    private fun setCanInitAds(i: Boolean) {
        SPUtils.getInstance().put("key_canInitAds", i)
    }

    private val canInitAds: Boolean
        get() {
            val value = SPUtils.getInstance().getBoolean("key_canInitAds", false)
            return value
        }

    fun isOpenAdAvailable(): Boolean {
        return false
    }

    fun loadOpenAd(activity: Activity) {
    }

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
    }
}
