/*
 * Posts one weather notification per local calendar day for a location, and is run as a
 * WorkManager RxWorker. createWork compares today's "yyyy/M/dd" date with the value stored under
 * "location_push_time". showNotification writes that date, so later runs on the same day succeed
 * at once without network work. The location key comes from a fresh fix plus geocoding when the
 * permission check passes, otherwise from AppSettings.notificationKey, with
 * AppSettings.lastLocalKey as a fallback when the fix yields nothing. Current conditions, the
 * daily forecast and the location are zipped into a Triple and rendered into a compact and a big
 * RemoteViews layout; errors, an empty result and a 12-second timeout all end in Result.failure().
 */
package com.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.obbenex.weather.R
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.TimeUtils
import com.util.WeatherUtils
import com.util.hasLocationPermission
import com.weather.WeatherApp
import com.weather.live.WeatherApiRepository
import com.weather.live.ui.home.main.HomeActivity
import com.weather.location.RxLocate
import com.weather.tools.commonutil.SPUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Hilt builds this worker through assisted injection: WorkManager supplies the context and
 * parameters, and the graph supplies the repository used for every network request in createWork.
 */
@HiltWorker
class LocationPushWorker @AssistedInject constructor(@Assisted context: Context,
                                                     @Assisted workerParams: WorkerParameters,
                                                     private val apiRepository: WeatherApiRepository
) : RxWorker(context, workerParams) {
    private val TAG = "LocationPushWorker"

    companion object {
        /**
         * A fixed ID means each day's post replaces the previous weather notification instead of
         * stacking a new one.
         */
        private const val NOTIFICATION_ID = 153
        /**
         * Used both by the builder and by createNotificationChannel; the two must stay equal or
         * the notification targets a channel that was never created.
         */
        private const val NOTIFICATION_CHANNEL_ID = "WEATHER PUSH"
    }

    /**
     * "-1" is a sentinel that createWork reads as "locate the device now". Without permission the
     * stored notification key is returned, and it may be null or empty, which makes createWork
     * fail.
     */
    private fun getUseLocationKey(): String? {
        return if (applicationContext.hasLocationPermission()) {
            "-1"
        } else {
            AppSettings.notificationKey
        }
    }

    /**
     * Returns the date string last written by saveTimeKey, or null if none was ever saved.
     */
    fun getTimeKey(): String? {
        return SPUtils.getInstance().getString("location_push_time", null)
    }

    /**
     * Resolves to success when today was already handled or a notification was posted. It resolves
     * to failure when no key is available, any request errors, nothing arrives, or 12 seconds
     * pass.
     */
    override fun createWork(): Single<Result> {
        // The pattern and default time zone must match those used in showNinotification's
        // saveTimeKey call; any difference in format makes this comparison miss and sends a second
        // push the same day.
        if (TimeUtils.getFormatDate(System.currentTimeMillis(),
                        "yyyy/M/dd", TimeZone.getDefault()) == getTimeKey()) {
            return Single.just(Result.success())
        }
        // With no key there is nothing to query, so the run ends as failure without touching the
        // network.
        if (getUseLocationKey().isNullOrEmpty()) {
            return Single.just(Result.failure())
        }

        val location = when (getUseLocationKey()) {
            "-1" -> {
                // Branch for the device-location case. The fix is geocoded into a LocationBean,
                // and its key is stored in lastLocalKey so later runs have something to fall back
                // on.
                RxLocate
                        .uiNewLocation(applicationContext, netRequest = false)
                        .observeOn(Schedulers.io())
                        .flatMap { apiRepository.requestLocationInfoByGeo(
                                it.latitude.toFloat(), it.longitude.toFloat(), true)
                                .doOnNext { location ->
                                    AppSettings.lastLocalKey = location.key
                                }
                        }
                        .onErrorResumeNext(Observable.empty())
                        .run {
                            //定位失败，切换为使用上次定位的Key数据
                            if (!AppSettings.lastLocalKey.isNullOrEmpty()) {
                                // Because onErrorResumeNext has already turned any error into an
                                // empty stream, switchIfEmpty here covers both a failed fix and
                                // one that emitted nothing. If lastLocalKey is also empty, the
                                // stream stays empty and single() below yields failure.
                                switchIfEmpty(apiRepository.requestLocationKey(AppSettings.lastLocalKey!!))
                            } else {
                                this
                            }
                        }
            }
            else -> {
                // The non-null assertion relies on the isNullOrEmpty check above having returned
                // early for null or empty keys.
                apiRepository.requestLocationKey(getUseLocationKey()!!)
            }
        }

        // For each location, zip waits for one current-condition item and one forecast item.
        // Responses with null data are filtered out, so if either side emits nothing, zip emits
        // nothing and the run falls through to single's default failure.
        return location.flatMap {
            // The Triple holds (current, forecast, location), which is why doOnNext passes third,
            // first, second to match showNotification's parameter order.
            Observable.zip(
                    apiRepository.requestCurrentCondition(it.key, true)
                            .filter { res -> res.data != null }
                            .map { res -> res.data as CurrentConditionBean },
                    apiRepository.requestDailyForecast(it.key, 10, true)
                            .filter { res -> res.data != null }
                            .map { res -> res.data as DailyForecastBean },
                    Observable.just(it),
                    { t1, t2, t3 ->
                        Triple(t1, t2, t3)
                    }
            )
        }.observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { }
                .doOnNext {
                    // Runs on the main thread. An exception thrown while building the notification
                    // reaches onErrorReturnItem and becomes failure.
                    showNotification(it.third, it.first, it.second)
                }
                .map {
                    // The timeout below covers the whole chain, including the location fix and
                    // geocoding, not just the weather requests.
                    Result.success()
                }
                .timeout(12, TimeUnit.SECONDS)
                .onErrorReturnItem(Result.failure())
                .single(Result.failure())
    }

    /**
     * Resolves string resources against the application context, since the worker has no activity.
     */
    private fun getString(@StringRes resId: Int): String {
        return applicationContext.getString(resId)
    }

    /**
     * Builds and posts the notification from one location and its weather data. It also records
     * today's date, which is what stops further runs today.
     */
    private fun showNotification(locationModel: LocationBean,
                                 currentConditionModel: CurrentConditionBean,
                                 dailyForecastModel: DailyForecastBean) {
        // On Android O and later a channel must exist before notify. Re-creating one with the same
        // ID is allowed by the platform and does not reset settings the user has changed.
        createNotificationChannel()

        // The date is saved before the views are built, using the same pattern createWork compares
        // against.
        saveTimeKey(
                TimeUtils.getFormatDate(System.currentTimeMillis(),
                        "yyyy/M/dd",
                        TimeZone.getDefault()
                )
        )

        // The current condition's day flag decides whether the compact layout shows the day or
        // night half of today's forecast.
        val isDayTime = currentConditionModel.isDayTime
        // Element 0 is treated as today; an empty list throws here and the run ends as failure
        // through createWork's error handling.
        val todayForecastBean = dailyForecastModel.dailyForecasts[0]
        val notificationView = RemoteViews(applicationContext.packageName,
                R.layout.notification_weather_detail)
        val tempUnitType = AppSettings.tempUnitType

        // The compact background colour follows the icon of whichever half (day or night) is
        // current.
        notificationView.setInt(R.id.ly_info, "setBackgroundColor",
                ContextCompat.getColor(applicationContext,
                        WeatherUtils.getWeatherBackgroundColor(
                                if (isDayTime) todayForecastBean.dayIcon else todayForecastBean.nightIcon,
                                isDayTime)))
        // Week and date are formatted in the location's own time zone when it has one, so they can
        // differ from the device's date near midnight.
        notificationView.setTextViewText(R.id.tv_week, TimeUtils.dateFormateToWeek(
                todayForecastBean.getEpochDateMillis(), locationModel.timeZone?.timeZone))
        notificationView.setTextViewText(R.id.tv_date, TimeUtils.getFormatDate(
                todayForecastBean.getEpochDateMillis(), locationModel.timeZone?.timeZone))
        notificationView.setTextViewText(R.id.tv_weather_desc, if (isDayTime)
            todayForecastBean.day.longPhrase else todayForecastBean.night.longPhrase)
        notificationView.setTextViewText(R.id.tv_local, locationModel.locationName)
        notificationView.setImageViewResource(R.id.img_weather,
                WeatherUtils.getSettingdWeatherIcon(
                        if (isDayTime) todayForecastBean.dayIcon else todayForecastBean.nightIcon,
                        isDayTime))

        // A value of 0 selects the ...C() getters; any other value selects the ...F() getters.
        if (tempUnitType == 0) {
            notificationView.setTextViewText(R.id.tv_temp_max, "${todayForecastBean.getTempMaxC()}°")
            notificationView.setTextViewText(R.id.tv_temp_min, " / ${todayForecastBean.getTempMinC()}°")
        } else {
            notificationView.setTextViewText(R.id.tv_temp_max, "${todayForecastBean.getTempMaxF()}°")
            notificationView.setTextViewText(R.id.tv_temp_min, " / ${todayForecastBean.getTempMinF()}°")
        }

        // The compact view always shows the day half's precipitation probability, even when
        // isDayTime is false.
        notificationView.setTextViewText(R.id.tv_precip,
                "${getString(R.string.st_precip)}: ${todayForecastBean.day.precipitationProbability}%")
        notificationView.setTextViewText(R.id.tv_day_or_night,
                getString(if (isDayTime) R.string.st_day else R.string.st_night))

        // The expanded layout shows both halves side by side regardless of isDayTime. The time
        // block uses the day icon's colour.
        val notificationViewBig = RemoteViews(applicationContext.packageName,
                R.layout.notification_weather_detail_big)
        notificationViewBig.setInt(R.id.ly_info_time, "setBackgroundColor",
                ContextCompat.getColor(applicationContext,
                        WeatherUtils.getWeatherBackgroundColor(todayForecastBean.dayIcon, true)
                ))
        notificationViewBig.setInt(R.id.ly_info_day, "setBackgroundColor",
                ContextCompat.getColor(applicationContext,
                        WeatherUtils.getWeatherBackgroundColor(todayForecastBean.dayIcon, true)
                ))
        notificationViewBig.setInt(R.id.ly_info_night, "setBackgroundColor",
                ContextCompat.getColor(applicationContext,
                        WeatherUtils.getWeatherBackgroundColor(todayForecastBean.nightIcon, false)
                ))

        notificationViewBig.setTextViewText(R.id.tv_week, TimeUtils.dateFormateToWeek(
                todayForecastBean.getEpochDateMillis(), locationModel.timeZone?.timeZone))
        notificationViewBig.setTextViewText(R.id.tv_date, TimeUtils.getFormatDate(
                todayForecastBean.getEpochDateMillis(), locationModel.timeZone?.timeZone))

        notificationViewBig.setImageViewResource(R.id.img_day_weather,
                WeatherUtils.getSettingdWeatherIcon(todayForecastBean.dayIcon, true))
        notificationViewBig.setImageViewResource(R.id.img_night_weather,
                WeatherUtils.getSettingdWeatherIcon(todayForecastBean.nightIcon, false))

        notificationViewBig.setTextViewText(R.id.tv_weather_day_desc, todayForecastBean.day.longPhrase)
        notificationViewBig.setTextViewText(R.id.tv_weather_night_desc, todayForecastBean.night.longPhrase)

        notificationViewBig.setTextViewText(R.id.tv_local,
                "${locationModel.locationName}, ${locationModel.countryName}")
        notificationViewBig.setTextViewText(R.id.tv_weather_day_precip,
                "${getString(R.string.st_precip)}: ${todayForecastBean.day.precipitationProbability}%   " +
                        "${getString(R.string.uv_)} ${todayForecastBean.getUvIndex()!!.value}")
        notificationViewBig.setTextViewText(R.id.tv_weather_night_precip,
                "${getString(R.string.st_precip)}: ${todayForecastBean.night.precipitationProbability}%")

        val dayWind = todayForecastBean.day.wind
        val nightWind = todayForecastBean.night.wind

        // Values 0 to 3 print the speed from the matching getter with its unit string. Value 4
        // turns the m/s speed into a level via getWindLevel with a Beaufort label. Any other value
        // leaves both wind texts as the layout defines them.
        when (AppSettings.windUnitType) {
            0 -> {
                notificationViewBig.setTextViewText(R.id.tv_weather_day_wind,
                        "${getString(R.string.st_wind)}: ${dayWind.getSpeedByKmh()} ${getString(R.string.kmh)}, ${dayWind.getDirectionName()}")
                notificationViewBig.setTextViewText(R.id.tv_weather_night_wind,
                        "${getString(R.string.st_wind)}: ${nightWind.getSpeedByKmh()} ${getString(R.string.kmh)}, ${nightWind.getDirectionName()}")
            }
            1 -> {
                notificationViewBig.setTextViewText(R.id.tv_weather_day_wind,
                        "${getString(R.string.st_wind)}: ${dayWind.getSpeedByMph()} ${getString(R.string.mph)}, ${dayWind.getDirectionName()}")
                notificationViewBig.setTextViewText(R.id.tv_weather_night_wind,
                        "${getString(R.string.st_wind)}: ${nightWind.getSpeedByMph()} ${getString(R.string.mph)}, ${nightWind.getDirectionName()}")
            }
            2 -> {
                notificationViewBig.setTextViewText(R.id.tv_weather_day_wind,
                        "${getString(R.string.st_wind)}: ${dayWind.getSpeedByMs()} ${getString(R.string.ms)}, ${dayWind.getDirectionName()}")
                notificationViewBig.setTextViewText(R.id.tv_weather_night_wind,
                        "${getString(R.string.st_wind)}: ${nightWind.getSpeedByMs()} ${getString(R.string.ms)}, ${nightWind.getDirectionName()}")
            }
            3 -> {
                notificationViewBig.setTextViewText(R.id.tv_weather_day_wind,
                        "${getString(R.string.st_wind)}: ${dayWind.getSpeedByKt()} ${getString(R.string.kt)}, ${dayWind.getDirectionName()}")
                notificationViewBig.setTextViewText(R.id.tv_weather_night_wind,
                        "${getString(R.string.st_wind)}: ${nightWind.getSpeedByKt()} ${getString(R.string.kt)}, ${nightWind.getDirectionName()}")
            }
            4 -> {
                notificationViewBig.setTextViewText(R.id.tv_weather_day_wind, "${getString(R.string.st_wind)}: ${
                    WeatherUtils.getWindLevel(dayWind.getSpeedByMs())
                } ${getString(R.string.st_beaufort)}, ${dayWind.getDirectionName()}")

                notificationViewBig.setTextViewText(R.id.tv_weather_night_wind, "${getString(R.string.st_wind)}: ${
                    WeatherUtils.getWindLevel(nightWind.getSpeedByMs())
                } ${getString(R.string.st_beaufort)}, ${nightWind.getDirectionName()}")
            }
        }

        // Same unit rule as the compact view: 0 selects the ...C() values, anything else the
        // ...F() values; arrows mark max and min.
        if (tempUnitType == 0) {
            notificationViewBig.setTextViewText(R.id.tv_temp_max, "↑${todayForecastBean.getTempMaxC()}°")
            notificationViewBig.setTextViewText(R.id.tv_temp_min, "↓${todayForecastBean.getTempMinC()}°")
        } else {
            notificationViewBig.setTextViewText(R.id.tv_temp_max, "↑${todayForecastBean.getTempMaxF()}°")
            notificationViewBig.setTextViewText(R.id.tv_temp_min, "↓${todayForecastBean.getTempMinF()}°")
        }

        // The small icon follows the current condition's icon and day flag, not today's forecast
        // icon.
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(WeatherUtils.getWeatherSimpleBlackIcon(
                currentConditionModel.iconId, currentConditionModel.isDayTime))
        // On Android 12 (S) and later the compact custom view is skipped in favour of a standard
        // title and text. For example, with unit 0, min 12 and max 20, the title starts "12°~20°,
        // " followed by dayDesc, " · " and the formatted date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val temp = if (AppSettings.tempUnitType == 0) {
                val tempMinC = todayForecastBean.getTempMinC()
                val tempMaxC = todayForecastBean.getTempMaxC()
                String.format(Locale.getDefault(), "%d°~%d°", tempMinC, tempMaxC)
            } else {
                val tempMinF = todayForecastBean.getTempMinF()
                val tempMaxF = todayForecastBean.getTempMaxF()
                String.format(Locale.getDefault(), "%d°~%d°", tempMinF, tempMaxF)
            }
            // dayDesc is used here whether or not it is currently daytime.
            val description = todayForecastBean.dayDesc
            val week = TimeUtils.getFormatDate(todayForecastBean.getEpochDateMillis(),
                    locationModel.timeZone?.timeZone)
            val title = String.format(Locale.getDefault(), "%s, %s · %s", temp, description, week)
            val subTitle = "${locationModel.locationName}, ${locationModel.countryName}"
            builder.setContentTitle(title)
            builder.setContentText(subTitle)
        } else {
            // Below S, the custom compact layout is the collapsed view.
            builder.setCustomContentView(notificationView)
            builder.setContent(notificationView)
        }
        // The expanded layout is attached on every version, including S and later.
        builder.setCustomBigContentView(notificationViewBig)
        //点击跳转到Home页面
        val intent = HomeActivity.getIntent(applicationContext, "ACTION_PUSH_NOTIFICATION")
        // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP together
        // with CLEAR_TOP brings an existing HomeActivity forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means each post reuses one PendingIntent and
        // refreshes its extras. The flags pass through getIntentPendingFlagCompat before use.
        val notifyPendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
                getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))

        // set priority
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // No sound, defaults of 0 and onlyAlertOnce keep the daily replacement quiet. The same
        // intent serves as both the tap action and the full-screen intent.
        builder.setSound(null)
                .setAutoCancel(true)
                .setContentIntent(notifyPendingIntent)
                .setFullScreenIntent(notifyPendingIntent, true)
                .setOnlyAlertOnce(true)
                .setDefaults(0)

        // Posting with the fixed ID replaces any earlier weather notification from this worker.
        NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, builder.build())

        // Logged only after notify returns, so the event marks a notification that was actually
        // posted.
        AnalysisUtils.logEvent("push_notify_show")
    }

    /**
     * Only acts on Android O and later. Importance, sound, vibration, badge and lock-screen
     * visibility are fixed at first creation, and changing them here later has no effect on a
     * channel that already exists.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            var channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Weather Push", importance)
            channel.apply {
                enableLights(false)
                lightColor = Color.GREEN
                setShowBadge(false)
                setSound(null, null)
                vibrationPattern = null
                enableVibration(false)
                enableLights(false)
                lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
            }
            val notificationManager = WeatherApp.instance
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The stored string is compared verbatim by createWork, so callers must pass it in the same
     * "yyyy/M/dd" form.
     */
    fun saveTimeKey(key: String) {
        SPUtils.getInstance().put("location_push_time", key)
    }
}
