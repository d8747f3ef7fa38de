/*
 * Robolectric test that switching notifications off in SettingActivity stops
 * WeatherNotificationService and removes its notification. The service is started the app's way
 * through startService, then built from the intent Robolectric recorded and given one start
 * command. nm fetches the NotificationManager shadow afresh on each use. isNotificationOpen is
 * restored to true in finally, so a failed assert does not leave notifications off for later
 * tests.
 */
package com.weather.service.notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationSwitchTest {
    private val app = RuntimeEnvironment.getApplication() as WeatherApp
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun server() {
        StandIn.start()
    }

    @Test
    fun turningNotificationsOffInSettingsRemovesTheOngoingNotification() {
        AppSettings.isNotificationOpen = true
        WeatherNotificationService.startService(app)
        // startCommand(0, 1) passes flags 0 and start id 1; the idle after it runs what the
        // service posted to the main looper.
        val service = Robolectric.buildService(WeatherNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The notification must exist before the switch is clicked, so the null check below shows
        // the switch removed it.
        assertNotNull(nm.getNotification(WeatherNotificationService.NOTIFICATION_ID))

        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        try {
            settings.findViewById<View>(R.id.ly_switch_notification).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(AppSettings.isNotificationOpen)
            // Robolectric only records the stopService call, so the test reads it back as the next
            // stopped service and destroys the service itself.
            assertEquals(WeatherNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            service.destroy() // what the system does on that stopService
            assertNull(nm.getNotification(WeatherNotificationService.NOTIFICATION_ID))
        } finally {
            AppSettings.isNotificationOpen = true
        }
    }
}
