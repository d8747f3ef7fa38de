/*
 * Base for notification builders. On construction it configures one NotificationCompat.Builder
 * with a tap action that opens the home screen, high priority, and no sound or vibration;
 * subclasses then add content and build it. The builder is lazy, but the init block uses it
 * straight away, so it is created during construction. tempUnit reads the current setting on every
 * access rather than caching it.
 */
package com.weather.service.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.TempUnitType
import com.velverex.getIntentPendingFlagCompat
import com.util.TempIconUtils
import com.weather.live.ui.home.main.HomeActivity

abstract class NotificationProvider protected constructor(protected val context: Context,val id: Int, val notificationChannelID: String) {
    protected val tempIconUtils: TempIconUtils = TempIconUtils()

    protected val builder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(context, notificationChannelID)
    }

    protected val packageName: String by lazy {
        context.packageName
    }

    @TempUnitType
    protected val tempUnit: Int
        get() = AppSettings.tempUnitType

    abstract fun provideNotification(
        currentConditionModel: CurrentConditionBean,
        hourlyForecastModels: List<HourlyForecastBean>,
        dailyForecastModel: DailyForecastBean,
        locationModel: LocationBean
    ): Notification

    abstract fun provideNotificationImp31(
        currentConditionModel: CurrentConditionBean,
        hourlyForecastModels: List<HourlyForecastBean>,
        dailyForecastModel: DailyForecastBean,
        locationModel: LocationBean
    ): Notification

    init {
        //点击通知栏
        val click = HomeActivity.getIntent(context, "ACTION_NOTIFICATION")
        // NEW_TASK is needed because the context need not be an activity. SINGLE_TOP together with
        // CLEAR_TOP brings an existing home screen forward instead of stacking a new one.
        click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated constructions update one
        // PendingIntent with the latest extras instead of adding new ones.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            click,
            getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(pendingIntent)
        // 不发声、不震动
        builder.setSound(null)
        builder.setVibrate(null)
        // Together with the null sound and vibration and the empty defaults, this keeps later
        // updates to an already shown notification silent.
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(false)
        builder.setDefaults(0)
    }

}
