/*
 * Robolectric tests of two notification workers run through runWorker, each run twice with the
 * shown notifications cleared in between. A second run that posts nothing shows the worker holds
 * back what it already sent: the same alert, or a second location push on the same day. manager is
 * the real NotificationManager and nm is its shadow, both fetched afresh on each use.
 */
package com.work

import android.app.NotificationManager
import androidx.work.ListenableWorker
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.ui.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushWorkersTest {
    private val app = RuntimeEnvironment.getApplication() as WeatherApp
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val nm get() = shadowOf(manager)

    @Before
    fun server() {
        StandIn.start()
    }

    @Test
    fun alertWorkerPostsANewAlertOnceAndItsTapOpensTheAlertScreen() {
        AppSettings.notificationKey = "900106" // Miami: the stand-in always has an alert there
        assertEquals(ListenableWorker.Result.success(), app.runWorker<AlertNotificationWorker>())
        val posted = nm.allNotifications.single()
        assertEquals("Weather Alert", manager.getNotificationChannel(posted.channelId).name)
        // savedIntent is the Intent inside the PendingIntent, so the tap's target and action can
        // be checked without sending it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        assertEquals("ACTION_ALERT_NOTIFCATION", tap.action)

        // After cancelAll, any notification found would have to come from the second run, so an
        // empty list means the alert was not posted again.
        manager.cancelAll()
        assertEquals(ListenableWorker.Result.success(), app.runWorker<AlertNotificationWorker>())
        assertEquals(0, nm.allNotifications.size)
    }

    @Test
    fun locationPushPostsAtMostOnceADay() {
        AppSettings.notificationKey = "900101"
        assertEquals(ListenableWorker.Result.success(), app.runWorker<LocationPushWorker>())
        assertEquals(1, nm.allNotifications.size)

        manager.cancelAll()
        // Same day, same key: the second run is expected to post nothing.
        assertEquals(ListenableWorker.Result.success(), app.runWorker<LocationPushWorker>())
        assertEquals(0, nm.allNotifications.size)
    }
}
