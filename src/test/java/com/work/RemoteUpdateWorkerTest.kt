/*
 * Runs a worker through the app's own worker factory and checks that the weather
 * RemoteUpdateWorker stores reaches the ongoing notification. Because the main looper is paused,
 * runWorker keeps idling it until the worker's future is done or 20 seconds pass. The test then
 * starts WeatherNotificationService and searches every TextView of its foreground notification's
 * inflated content view for the stored temperature, rounded.
 */
package com.work

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.service.notification.WeatherNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.math.roundToInt
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Runs worker [W] made by the app's Hilt worker factory, letting the main looper run until it ends. */
internal inline fun <reified W : ListenableWorker> WeatherApp.runWorker(): ListenableWorker.Result {
    // startWork returns its future at once; any work the worker posts to the main looper runs only
    // when the loop below idles it.
    val future = TestListenableWorkerBuilder.from(this as Context, W::class.java)
        .setWorkerFactory(workManagerConfiguration.workerFactory).build().startWork()
    // The loop gives up after 20 s, and future.get() then blocks until the worker ends.
    val end = System.currentTimeMillis() + 20_000
    while (!future.isDone && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The 20 ms sleep gives work on other threads time to post back before the next idle.
        Thread.sleep(20)
    }
    return future.get()
}

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemoteUpdateWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as WeatherApp

    @Before
    fun server() {
        StandIn.start()
    }

    @Test
    fun remoteUpdateStoresTheCityWeatherAndTheNotificationShowsIt() {
        AppSettings.notificationKey = "900101"
        AppSettings.tempUnitType = 0
        assertEquals(ListenableWorker.Result.success(), app.runWorker<RemoteUpdateWorker>())
        assertEquals("900101", GlobalData.location?.key)
        // tempC is read because tempUnitType is 0; roundToInt below turns, for example, 21.6 into
        // "22" for the text search.
        val temp = GlobalData.currentCondition?.data!!.tempC

        val service = Robolectric.buildService(WeatherNotificationService::class.java).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(service).lastForegroundNotification
        // apply inflates the RemoteViews into a FrameLayout so their TextViews can be read; the
        // check passes if any text contains the rounded temperature.
        assertTrue(texts(notification.contentView.apply(app, FrameLayout(app))).any { it.contains(temp.roundToInt().toString()) })
    }

    /**
     * Collects texts depth first; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
