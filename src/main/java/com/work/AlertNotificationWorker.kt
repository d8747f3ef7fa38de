/*
 * Background RxWorker that resolves a location, fetches its weather alerts and posts at most one
 * high-priority notification for an alert not yet announced. createWork looks up the location,
 * zips it with the alert list into a DataHolder and hands that to showAlertNotification on the
 * main thread. An error, the 12-second timeout or an empty stream ends in Result.failure, and one
 * delivered DataHolder yields Result.success. The id of the last announced alert is kept in
 * SPUtils, so repeated runs skip it.
 */
package com.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.obbenex.weather.R
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.hasLocationPermission
import com.weather.live.WeatherApiRepository
import com.weather.live.ui.home.main.HomeActivity
import com.weather.location.RxLocate
import com.weather.tools.commonutil.SPUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@HiltWorker
class AlertNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiRepository: WeatherApiRepository
) : RxWorker(appContext, workerParams) {
    private val TAG = "AlertNotificationWorker"

    companion object {

        private const val NOTIFICATION_CHANNEL_ID = "WEATHER ALERT"
        /**
         * With a fixed id, each posted alert replaces the previous notification from this worker
         * instead of stacking.
         */
        private const val NOTIFICATION_ID = 86

    }

    override fun createWork(): Single<Result> {
        // A null or empty key, such as no permission and no saved notification key, fails the work
        // at once without any network call.
        val locationKey = getUseLocationKey()
        if (locationKey.isNullOrEmpty())
            return Single.just(Result.failure())

        // "-1" means the current device location is used
        var locationObservable = if (getUseLocationKey() == "-1") {
            // The device fix is resolved by a geo lookup, and its key is cached in
            // AppSettings.lastLocalKey. Any locating or lookup error is swallowed into an empty
            // stream.
            val locationDisp = RxLocate.uiNewLocation(applicationContext, 0, false)
                .observeOn(Schedulers.io())
                .flatMap { p ->
                    apiRepository.requestLocationInfoByGeo(p.latitude.toFloat(), p.longitude.toFloat(), true)
                        .doOnNext { AppSettings.lastLocalKey = it.key }
                }
                .onErrorResumeNext(Observable.empty())
            val lastLocationKey = AppSettings.lastLocalKey
            // When the fresh lookup yields nothing and a cached key exists, this falls back to
            // that cached location. With no cache, the empty stream ends in failure.
            if (!lastLocationKey.isNullOrEmpty()) locationDisp.switchIfEmpty(apiRepository.requestLocationKey(lastLocationKey))
            else locationDisp

        } else {
            apiRepository.requestLocationKey(getUseLocationKey()!!)
        }.flatMap {
            // If the alert response has null data, the filter drops it, zip completes empty and
            // single below turns that into failure.
            Observable.zip(
                Observable.just(it),
                apiRepository.requestAlert(it.key)
                    .filter { alerts -> alerts.data != null }
                    .map { alerts -> alerts.data as List<AlertBean> },
                BiFunction { l: LocationBean, a: List<AlertBean> -> DataHolder(a, l) }
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
            }
            .doOnNext {
                showAlertNotification(it)
            }
            .map { Result.success() }
            .timeout(12, TimeUnit.SECONDS)
            .onErrorReturnItem(Result.failure())
            .single(Result.failure())

        return locationObservable
    }

    /**
     * Permission takes priority: when it is granted, the sentinel is returned even if a
     * notification key is saved.
     */
    private fun getUseLocationKey(): String? {
        return if (applicationContext.hasLocationPermission()) {
            "-1"
        } else AppSettings.notificationKey
    }


    private fun createNotificationChannelAndForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when absent, so these settings take effect only when the
            // channel is first created. Versions before O need no channel.
            if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Weather Alert",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableLights(false)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.setShowBadge(false)
                notificationChannel.setSound(null, null)
                notificationChannel.vibrationPattern = null
                notificationChannel.enableVibration(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.enableLights(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

    }

    private fun showAlertNotification(dataHolder: DataHolder?) {
        if (dataHolder == null)
            return
        createNotificationChannelAndForeground()

        //weather alert
        val alerts = dataHolder.alertModel
        val locationModel = dataHolder.locationModel
        val lastAlertId = SPUtils.getInstance().getInt("last_alert_id", -1)
        // Example: valid alerts 7 and 9, with 7 already marked shown in AppSettings, give
        // firstAlert 9. If last_alert_id is also 9, nothing is posted.
        val validAlert = alerts.filter { it.isVaild() }
        val firstAlert: AlertBean? = validAlert.firstOrNull { !AppSettings.isAlertShown(it.alertID) }

        if (firstAlert != null && lastAlertId != firstAlert.alertID) {
            // The id is stored before notifying, so the next run with the same first alert skips
            // it.
            SPUtils.getInstance().put("last_alert_id", firstAlert.alertID)
            AnalysisUtils.logEvent("alert_nofication_show")
            val mBuilder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOnlyAlertOnce(true)
                .setDefaults(0)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setNumber(1).setAutoCancel(true)
                .setTicker(firstAlert.aeraBean?.name)
                .setContentTitle(firstAlert.descriptionString)
            mBuilder.priority = NotificationCompat.PRIORITY_HIGH
            mBuilder.setSmallIcon(R.drawable.ic_alert_warning)
            // Without a location, only the alert description appears, as the title.
            if (locationModel != null)
                mBuilder.setContentText(locationModel.locationName + ", " + locationModel.countryName)
            val bundle = Bundle()
            // The alert and location reach HomeActivity under the keys data and data1.
            bundle.putParcelable("data", firstAlert)
            bundle.putParcelable("data1", locationModel)
            mBuilder.setContentIntent(
                HomeActivity.getPendingIntent(
                    applicationContext,
                    "ACTION_ALERT_NOTIFCATION",
                    bundle
                )
            )
            NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, mBuilder.build())
        }
    }

    /**
     * Pairs the alert list with its location; the zip in createWork always passes a non-null
     * location.
     */
    class DataHolder(
        val alertModel: List<AlertBean>,
        val locationModel: LocationBean?
    )


}
