/*
 * Keeps a weather notification on screen from a foreground service. LiveData observers fill four
 * cached models: current conditions, hourly forecast, daily forecast and location. Each of those
 * changes, and each icon, temperature-unit or time-format setting change, rebuilds the
 * notification through a theme-specific NotificationProvider. onStartCommand first posts a minimal
 * placeholder, and later builds replace it under the same NOTIFICATION_ID. A static instance lets
 * companion helpers trigger redraws, while RxBus events ask for refreshes or location updates. The
 * companion also decides how to start the service, checking the user setting, an already running
 * instance, app foreground state and channel state.
 */
package com.weather.service.notification

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.obbenex.weather.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.notNullDispose
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.live.ServiceEvent
import com.weather.receiver.AppUpdateReceiver
import com.weather.service.WeatherLifecycleService
import com.weather.tools.rx.RxBus
import io.reactivex.disposables.Disposable

class WeatherNotificationService : WeatherLifecycleService() {

    /**
     * Theme number used for the most recent build; starts at -1 so it matches no theme before the
     * first notification is built.
     */
    private var lastNotifcationID = -1

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // Set before the observers so companion helpers such as sendSwitchNotificationTheme can
        // reach this service; onDestroy clears it.
        instance = this
        initReceiver()
        isForeground = false
        // Each observer is bound to this service's lifecycle, so LiveData drops it on destroy; a
        // null payload is skipped and the last cached model is kept.
        GlobalData.currentConditionLiveData.observe(this, Observer {
            val data = it.data as CurrentConditionBean?
            if (data != null) {
                this.currentConditionModel = data
                showNotification()
            }
        })
        GlobalData.hourlyForecasstLiveData.observe(this, Observer {
            val data = it?.data as List<HourlyForecastBean>?
            if (data != null) {
                hourlyForecastModels = data
                showNotification()
            }
        })
        GlobalData.dailyForecastLiveData.observe(this, Observer {
            val data = it?.data as DailyForecastBean?
            if (data != null) {
                dailyForecastModel = data
                showNotification()
            }
        })
        // Unlike the data observers, a null location is stored too, which makes showNotification
        // return early until a location arrives again.
        GlobalData.locationLiveData.observe(this, Observer {
            locationModel = it
            showNotification()
        })
        // Setting changes carry no data to cache; they only redraw from the current models so the
        // new icon, unit or time format shows.
        AppSettings.iconLiveData.observe(this, Observer {
            showNotification()
        })
        AppSettings.tempUnitLiveData.observe(this, Observer {
            showNotification()
        })
        AppSettings.timeFormatLiveData.observe(this, Observer {
            showNotification()
        })
        disposable = RxBus.toObservable(ServiceEvent::class.java)
            .subscribe {
                // Catching inside the handler keeps an exception from reaching the stream, where
                // with no error handler it would end the subscription.
                try {
                    when (it.event) {
                        ServiceEvent.EVENT_REQUESTING -> {
                            requestLocationUpdates()
                        }

                        ServiceEvent.EVENT_REFRESH_NOTIFICATON -> {
                            showNotification()
                        }
                    }
                } catch (e: Exception) {
                }
            }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Before Android O a sticky restart delivers a null intent and no foreground call is
        // required, so the service just stays alive; on O and later a null intent falls through to
        // startForeground.
        if (intent == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return START_STICKY
        }

        if (intent?.action != null) {
            // Only this action is special-cased; any other action, or none, is treated as a normal
            // start.
            if (intent?.action == stopNotificationService) {
                stopSelf()
                return super.onStartCommand(intent, flags, startId)
            }
        }

        // Posts the placeholder first so the service is in the foreground before any weather data
        // has arrived.
        startForeground()
        requestLocationUpdates()
        return START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared static state so companion helpers treat the service as gone.
        location = null
        disposable.notNullDispose()
        instance = null
        isForeground = false
        isRequestingLocation = false
        try {
            val receiver = this.receiver
            if (receiver != null) {
                unregisterReceiver(receiver)
                this.receiver = null
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }


    private var currentConditionModel: CurrentConditionBean? = null
    private var hourlyForecastModels: List<HourlyForecastBean>? = null
    private var dailyForecastModel: DailyForecastBean? = null
    private var locationModel: LocationBean? = null

    private fun initReceiver() {
        // The null check prevents a second registration; onDestroy unregisters the receiver and
        // resets the field.
        if (receiver == null) {
            val broadcastReceiver = AppUpdateReceiver()
            receiver = broadcastReceiver
            val intentFilter = IntentFilter()
            intentFilter.priority = 1000
            // Screen on and off broadcasts reach only receivers registered at runtime, which is
            // why registration happens here.
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    private var lastUpdateTime = 0L
    private var disposable: Disposable? = null
    private var isForeground = false

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Created only once; after that Android keeps the channel's importance, sound and
            // vibration under the user's control, so later edits here would not change an existing
            // channel.
            if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Weather",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableLights(false)
                channel.lightColor = Color.GREEN
                channel.setShowBadge(false)
                channel.setSound(null, null)
                channel.vibrationPattern = null
                channel.enableVibration(false)
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                channel.enableLights(false)
                manager.createNotificationChannel(channel)
            }
        }
    }

    private fun startForeground() {
        try {
            // On O and later a service started with startForegroundService must call
            // startForeground promptly, so this minimum-priority notification fills the slot until
            // showNotification replaces it under the same ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon_weather_notification)
                    .setContentText(getText(R.string.app_name))
                    .setSound(null)
                    .setVibrate(null)
                    .setDefaults(0)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build()
                startForeground(NOTIFICATION_ID, notification)
                isForeground = true
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null

    private lateinit var mLocationRequest: LocationRequest

    private var isRequestingLocation = false

    private var lastLocationKey: String? = null

    private var receiver: BroadcastReceiver? = null

    private var notificationProvider: NotificationProvider? = null

    private fun showNotification() {
        try {
            // Returns before touching the cached models, so turning notifications off in settings
            // stops all redraws.
            if (!AppSettings.isNotificationOpen) {
                return
            }
            // Nothing is shown until all four models exist; for example, after conditions and
            // hourly data load, calls still return here until the daily forecast and location
            // arrive.
            if (currentConditionModel == null || hourlyForecastModels == null || dailyForecastModel == null || locationModel == null) return

            // Recorded on each attempt that passes the guards, even if building the notification
            // below then throws.
            lastLocationKey = locationModel!!.key
            lastUpdateTime = System.currentTimeMillis()
            
            // Reuse the current provider only while the theme it was built for is unchanged
            var notificationProvider: NotificationProvider? = null
            if (this.notificationProvider != null && this.notificationProvider!!.id == lastNotifcationID) {
                notificationProvider = this.notificationProvider
            }
            if (notificationProvider == null) {
                notificationProvider = NotificationFactory.createNotification(this, AppSettings.notificationTheme, NOTIFICATION_CHANNEL_ID)
            }
            // Stored as the theme of this build, to be compared with the provider's id on the next
            // call.
            lastNotifcationID = AppSettings.notificationTheme
            // Android 12 (S) and later use the provider's separate builder; both branches post
            // under NOTIFICATION_ID, replacing the placeholder or the previous weather
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val notification = notificationProvider!!.provideNotificationImp31(currentConditionModel!!, hourlyForecastModels!!, dailyForecastModel!!, locationModel!!)
                startForeground(NOTIFICATION_ID, notification)
                isForeground = true
            } else {
                val notification = notificationProvider!!.provideNotification(currentConditionModel!!, hourlyForecastModels!!, dailyForecastModel!!, locationModel!!)
                startForeground(NOTIFICATION_ID, notification)
                isForeground = true
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    // No-op: location updates are not requested.
    fun requestLocationUpdates() {
    }

    val TAG_NAME = "WNSER"

    /**
     * 1000 * 60 * 15 = 900,000 ms, i.e. 15 minutes; the fastest interval below is half that,
     * 450,000 ms.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS = (1000 * 60 * 15).toLong()

    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    companion object {
        /**
         * Process-wide shared state; instance is non-null only between onCreate and onDestroy.
         */
        var location: Location? = null
        var instance: WeatherNotificationService? = null
        private const val NOTIFICATION_CHANNEL_ID = "WEATHER"
        const val NOTIFICATION_ID = 19
        private const val ACTION_PREFFIX = "com.myapp.forecast.app.service"
        private const val ACTION_SHOW_NOTIFICATION = "${ACTION_PREFFIX}.ACTION_SHOW_NOTIFICATION"
        private const val ACTION_SWITCH_NOTIFICATION_THEME = "${ACTION_PREFFIX}.ACTION_SWITCH_THEME"
        private const val ACTION_SWITCH_OPEN_NOTIFICATION =
            "${ACTION_PREFFIX}.ACTION_SWITCH_OPEN_NOTIFICATION"
        private val stopNotificationService = "stopNotificationService"
        private const val ACTION_SWITCH_CLOSE_NOTIFICATION =
            "${ACTION_PREFFIX}.ACTION_SWITCH_CLOSE_NOTIFICATION"

        /**
         * stopService stops the service without calling onStartCommand, so that method does not
         * read the action set on this intent.
         */
        fun sendCloseNotification(context: Context) {
            try {
                val intent = Intent(context, WeatherNotificationService::class.java)
                intent.action = stopNotificationService
                context.stopService(intent)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }

        /**
         * Redraws using whatever AppSettings.notificationTheme now holds; does nothing when the
         * service is not running.
         */
        fun sendSwitchNotificationTheme(context: Context) {
            try {
                if (instance != null)
                    instance!!.showNotification()
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }

        /**
         * Checks run in order: the user setting, then on O and later an already running instance,
         * then whether a foreground start is needed.
         */
        fun startService(context: Context) {
            if (!AppSettings.isNotificationOpen) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && isServiceExisted(context, WeatherNotificationService::class.java.name)
            ) {
                return
            }

            // A foreground app starts the service directly; otherwise on O and later the start is
            // skipped while the channel or app notifications are disabled, and
            // startForegroundService is used.
            if (WeatherApp.instance.isAppForeground()) {
                context.startService(Intent(context, WeatherNotificationService::class.java))
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!isNotificationChannelEnabled(context, NOTIFICATION_CHANNEL_ID)) {
                        return
                    }
                }
                try {
                    ContextCompat.startForegroundService(
                        context,
                        Intent(context, WeatherNotificationService::class.java)
                    )
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }
            }
        }

        /**
         * On O and later, returns false when app notifications are off or channelId is null or
         * empty. Returns true when the channel does not exist yet, and otherwise true unless its
         * importance is NONE. Example: before onCreate creates WEATHER, this gives true if app
         * notifications are on. Before O only the app-wide switch counts.
         */
        fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    return false
                }
                if (!TextUtils.isEmpty(channelId)) {
                    val manager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    val channel = manager.getNotificationChannel(channelId)
                    if (channel != null) {
                        return channel.importance != NotificationManager.IMPORTANCE_NONE
                    }
                    return true
                }
                return false
            }
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }



        /**
         * Any action other than stopNotificationService makes onStartCommand call startForeground
         * and requestLocationUpdates.
         */
        fun sendAcntion(context: Context, action: String) {
            try {
                val intent = Intent(context, WeatherNotificationService::class.java)
                intent.action = action
                context.startService(intent)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }

        /**
         * Scans the running services linearly by fully qualified class name; on recent Android
         * versions getRunningServices reports only the caller's own services, which is enough for
         * checking this one.
         */
        fun isServiceExisted(context: Context, className: String): Boolean {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val serviceList = activityManager.getRunningServices(Int.MAX_VALUE)
            if (serviceList.size <= 0) {
                return false
            }
            var runningServiceInfo: ActivityManager.RunningServiceInfo? = null
            for (si in serviceList) {
                if (className == si.service.className) {
                    runningServiceInfo = si
                    break
                }
            }
            return runningServiceInfo != null
        }
    }


}
