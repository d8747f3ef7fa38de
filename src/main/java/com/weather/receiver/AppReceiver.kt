/*
 * Schedules the app's background work when the boot-completed broadcast arrives: weather and
 * calendar updates, the optional daily push tasks, and a periodic check.
 * WeatherApp.initDataRequest makes the scheduling happen once per process, and it is set only
 * after every task is registered.
 */
package com.weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velverex.AppSettings
import com.weather.WeatherApp
import com.work.RemoteUpdateManager

/** APP 广播 */
class AppReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val intentFilterAction = intent?.action ?: return

        when (intentFilterAction) {
            Intent.ACTION_BOOT_COMPLETED -> {
                //开机广播优化
                if (!WeatherApp.initDataRequest) {
                    // Weather updates start when notifications are on and location permission is
                    // recorded, or when hasAppWidgetsEnabel reports true for this context.
                    if ((AppSettings.isNotificationOpen && WeatherApp.instance.isRecordLocationPermission()) || RemoteUpdateManager.hasAppWidgetsEnabel(
                            context
                        )
                    ) {
                        RemoteUpdateManager.startWeatherUpdateTask()
                    }
                    if (WeatherApp.instance.isRecordLocationPermission()) {
                        RemoteUpdateManager.startCalendarUpdateTask()
                    }
                    // 注册天气推送
                    if (AppSettings.isDailyWeather) {
                        //注册定位推送广播
                        RemoteUpdateManager.timerLocationPushNotification()
                        //注册简报推送任务
                        RemoteUpdateManager.briefWeatherTask()
                    }

                    //注册定期检测任务
                    RemoteUpdateManager.timerPeridicCheckTask()

                    // Set last, so any later broadcast in the same process skips all registration.
                    WeatherApp.initDataRequest = true
                }
            }
        }
    }
}
