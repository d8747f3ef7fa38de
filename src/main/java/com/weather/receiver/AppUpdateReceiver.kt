/*
 * Starts weather and calendar update tasks on each screen-on broadcast when notifications with
 * location permission, or enabled widgets, need fresh data. A companion timestamp throttles this
 * to one pair of requests per 15 minutes.
 */
package com.weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velverex.AppSettings
import com.weather.WeatherApp
import com.work.RemoteUpdateManager
import java.util.concurrent.TimeUnit

class AppUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val intentFilterAction = intent?.action ?: return
        when (intentFilterAction) {
            "android.intent.action.SCREEN_ON" -> {
                if (AppSettings.isNotificationOpen && WeatherApp.instance.isRecordLocationPermission() || RemoteUpdateManager.hasAppWidgetsEnabel(
                        context
                    )
                ) {
                    val currentTime = System.currentTimeMillis()
                    // lastRequest starts at 0, so the first screen-on always passes. A second one
                    // 10 minutes later is skipped, because 600000 ms is less than 900000 ms.
                    if (currentTime - lastRequest >= MIN_REQUEST_INTERVAL) {
                        lastRequest = currentTime
                        RemoteUpdateManager.startWeatherUpdateTask()
                        RemoteUpdateManager.startCalendarUpdateTask()
                    }
                }
            }
        }
    }

    companion object {
        private val MIN_REQUEST_INTERVAL = TimeUnit.MINUTES.toMillis(15)
        /**
         * Kept in the companion so all receiver instances share one throttle, but it resets with
         * the process.
         */
        var lastRequest: Long = 0
    }

}
