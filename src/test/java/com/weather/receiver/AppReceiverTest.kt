/*
 * Robolectric tests of which background works the app schedules when a BOOT_COMPLETED broadcast
 * arrives. setUp installs a test WorkManager that runs synchronously but builds workers with the
 * app's own factory, and clears WeatherApp.initDataRequest; the @After step removes that
 * WorkManager again. bootAndListPending sends the broadcast, idles the main looper, and returns
 * those of the four unique work names that have any entry, in a fixed order. The tests set the
 * notification and daily push preferences, then compare that list.
 */
package com.weather.receiver

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.tools.commonutil.SPUtils
import com.work.RemoteUpdateManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as WeatherApp

    @Before
    fun setUp() {
        StandIn.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setExecutor(SynchronousExecutor()).setWorkerFactory(app.workManagerConfiguration.workerFactory).build())
        // A process whose own start has not scheduled the background work yet.
        WeatherApp.initDataRequest = false
    }

    @After
    fun dropTestWorkManager() {
        // Clearing the delegate drops this test WorkManager, so the next test's
        // initializeTestWorkManager installs a fresh one.
        WorkManagerImpl.setDelegate(null)
    }

    private fun bootAndListPending(): List<String> {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val wm = WorkManager.getInstance(app)
        return with(RemoteUpdateManager) {
            listOf(WORK_UNIQUE_UPDATE_NAME, WORK_UNIQUE_PERIODIC_UPDATE_TAST, WORK_UNIQUE_PERIODIC_CHECK_TAST, WORK_UNIQUE_PERIODIC_LOCATION_PUSH)
        }.filter { name -> wm.getWorkInfosForUniqueWork(name).get().isNotEmpty() }
    }

    @Test
    fun bootSchedulesUpdatesAlertChecksAndTheDailyPush() {
        AppSettings.isNotificationOpen = true
        AppSettings.isDailyWeather = true
        // The location permission flag is written straight to SPUtils; with it and both switches
        // on, boot schedules all four works.
        SPUtils.getInstance().put("record_location_permisson", true)
        assertEquals(with(RemoteUpdateManager) {
            listOf(WORK_UNIQUE_UPDATE_NAME, WORK_UNIQUE_PERIODIC_UPDATE_TAST, WORK_UNIQUE_PERIODIC_CHECK_TAST, WORK_UNIQUE_PERIODIC_LOCATION_PUSH)
        }, bootAndListPending())
    }

    @Test
    fun bootWithoutLocationPermissionOrDailyPushOnlySchedulesAlertChecks() {
        AppSettings.isNotificationOpen = true
        AppSettings.isDailyWeather = false
        try {
            // With the daily push off, only WORK_UNIQUE_PERIODIC_CHECK_TAST is expected.
            assertEquals(listOf(RemoteUpdateManager.WORK_UNIQUE_PERIODIC_CHECK_TAST), bootAndListPending())
        } finally {
            // The daily push is turned back on even if the assert fails, so later tests start with
            // it on.
            AppSettings.isDailyWeather = true
        }
    }
}
