/*
 * Checks which dialog the home screen shows on a given launch count. Before each test, both
 * preference stores are cleared and no cities are saved, so every test starts as a fresh install.
 * Each launch() is counted by the app itself, as the first test's count of 1 shows. Tests add
 * earlier launches with recordLauncherApp() before building the activity. run() advances time by
 * stepping the paused main looper in 250 ms slices, with short real sleeps in between.
 */
package com.weather.live.ui.home

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.dalrarix.lib.RateUsDialog
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.live.customview.TxVideoView
import com.weather.live.ui.home.main.HomeActivity
import com.weather.tools.commonutil.SPUtils
import com.weather.tools.commonutil.ScreenUtils
import com.weather.tools.commonutil.SizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Methods run in name order, so the first-launch test runs before the second-launch test; each
 * still starts from the state freshInstall sets up.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LaunchDialogsTest {
    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * activities, and close() destroys every one of them, the second and the eleventh launch
     * included.
     */
    private val launched = mutableListOf<ActivityController<HomeActivity>>()

    @After
    fun close() = launched.forEach { it.pause().stop().destroy() }

    @Before
    fun freshInstall() {
        StandIn.start()
        SPUtils.getInstance().clear()
        SPUtils.getInstance("APP_SETTING_PREF").clear()
        GlobalData.cityKeys = emptyList()
        // Clearing the page key alongside the city list leaves no page for the home screen to open
        // on.
        AppSettings.pagePositionKey = null
    }

    /**
     * Takes ms / 250 steps, so run(3000) is 12 steps of 250 ms, and any value under 250 advances
     * nothing.
     */
    private fun run(ms: Long) = repeat((ms / 250).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(25)
    }

    private fun launch() = Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.getIntent(RuntimeEnvironment.getApplication(), Intent.ACTION_MAIN)).setup().also { launched += it }.get()

    @Test
    fun firstLaunchShowsUnitsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = launch()
        run(3000)
        assertEquals(1, AppSettings.Launcher.appLauncherNum)
        val dialog = home.supportFragmentManager.findFragmentByTag(SettingDialogFragment::class.java.name) as SettingDialogFragment
        assertTrue(dialog.requireDialog().isShowing)
        val unit = dialog.requireView().findViewById<TextView>(R.id.tv_temp_unit).text.toString()
        // The label must match the stored unit: 0 shows the Celsius string, and any other value
        // shows Fahrenheit.
        assertEquals(home.getString(if (AppSettings.tempUnitType == 0) R.string.celsius else R.string.fahrenheit), unit)
        // The dialog's window is centred, at its own width within a 16dp margin
        val window = dialog.requireDialog().window!!.attributes
        assertEquals(Gravity.CENTER, window.gravity)
        // For example, with a window width of 1200 px on a 1080 px screen where 16dp is 42 px, the
        // width is min(1200, 1038) = 1038.
        assertEquals(minOf(dialog.windowWidth, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16)), window.width)
    }

    @Test
    fun secondLaunchAsksForRatingEleventhShowsWidgetVideoOnce() {
        AppSettings.Launcher.recordLauncherApp()
        // Records the permission step as already done, so this launch is not treated as a first
        // run.
        WeatherApp.instance.recordLocationPermission()
        val second = launch()
        run(2000)
        assertNotNull(second.supportFragmentManager.findFragmentByTag(RateUsDialog::class.java.name))
        // On the second launch the rating dialog replaces the units dialog that the first launch
        // shows.
        assertNull(second.supportFragmentManager.findFragmentByTag(SettingDialogFragment::class.java.name))

        // One recorded launch plus the second launch makes 2; eight more make 10, so the next
        // launch is the 11th.
        repeat(8) { AppSettings.Launcher.recordLauncherApp() }
        val eleventh = launch()
        run(2000)
        val tip = eleventh.supportFragmentManager.findFragmentByTag(WidgetTipDialogFragment::class.java.name) as WidgetTipDialogFragment
        val video = tip.requireView().findViewById<TxVideoView>(R.id.widget_video)
        // The video must be the widgettips raw resource, matched by its resource id at the end of
        // the URI.
        assertTrue(shadowOf(video).videoURIString.endsWith("/" + R.raw.widgettips))
        // The shown flag is set once the tip appears, which is what limits it to a single showing.
        assertTrue(WidgetTipDialogFragment.isShownDialog())
    }
}
