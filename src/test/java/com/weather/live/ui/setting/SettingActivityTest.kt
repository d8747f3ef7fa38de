/*
 * Robolectric tests of the settings screen. They check that each setting is written to
 * AppSettings, shown on screen, and acted on elsewhere: the temperature unit on the home card, the
 * daily push in WorkManager, and the theme toggle group. run() moves the paused main looper
 * forward in 250 ms steps, with short real sleeps so work on other threads can finish between
 * steps. The first test reaches settings from HomeActivity's drawer, so the home card is still
 * alive when the unit changes; the others open settings from a bare host activity.
 */
package com.weather.live.ui.setting

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.live.ui.home.main.HomeActivity
import com.weather.live.ui.home.main.MainViewModel
import com.work.RemoteUpdateManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingActivityTest {
    @Before
    fun server() {
        StandIn.start()
    }

    /**
     * ms is cut down to whole 250 ms steps: run(500) idles twice, run(12000) idles 48 times, and a
     * value under 250 idles not at all. Each step also sleeps 25 ms of real time, so run(12000)
     * takes at least 1.2 s.
     */
    private fun run(ms: Long) = repeat((ms / 250).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(25)
    }

    /** Opens the settings screen through SettingActivity.start. */
    private fun openSetting(): SettingActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SettingActivity.start(host)
        // The 500 ms run after setup lets whatever the screen posts while opening finish before
        // the test clicks.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { run(500) }
    }

    @Test
    fun fahrenheitChosenInSettingsIsStoredAndShownOnHomeCard() {
        // a later run with a saved city, Celsius chosen before
        AppSettings.Launcher.recordLauncherApp()
        WeatherApp.instance.recordLocationPermission()
        GlobalData.cityKeys = emptyList()
        AppSettings.tempUnitType = 0
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication(), Intent.ACTION_MAIN)).setup()
        val home = controller.get()
        val repo = ViewModelProvider(home)[MainViewModel::class.java].locateRepository
        // Paris is added through the home screen's own repository. blockingFirst() waits for the
        // first list the search emits, and first() throws if that list is empty.
        repo.addCity(repo.requestAutocompleteCitys("Paris").blockingFirst().first(), true)
        // 48 looper steps give the added city's weather time to load and the card time to show it
        // before its unit is read.
        run(12000)
        // card is a lambda, so each call reads the card's current text rather than a copy taken
        // now.
        val card = { home.findViewById<TextView>(R.id.tv_temp_unit).text.toString() }
        assertEquals("C", card())
        // drawer: Settings
        home.findViewById<android.view.View>(R.id.ly_setting).performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        run(500)
        setting.findViewById<android.view.View>(R.id.ly_temp_unit).performClick()
        run(500)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 1 in the picker's list stores tempUnitType 1 and shows the fahrenheit string, as
        // the asserts below check.
        shadowOf(picker.listView).performItemClick(1)
        run(500)
        assertEquals(1, AppSettings.tempUnitType)
        assertEquals(setting.getString(R.string.fahrenheit), setting.findViewById<TextView>(R.id.tv_temp_unit).text.toString())
        // The card belongs to the still-open home activity, so the unit change must reach screens
        // that are already showing.
        assertEquals("F", card())
        controller.pause().stop().destroy()
    }

    @Test
    fun switchesAreStoredAndDailyPushIsScheduled() {
        // The three switches start from known values so that each click flips them the same way:
        // daily push off, hidden refresh off, notifications on.
        AppSettings.isDailyWeather = false
        AppSettings.isHideWidgetRefresh = false
        AppSettings.isNotificationOpen = true
        val setting = openSetting()
        val view = { id: Int -> setting.findViewById<android.view.View>(id) }
        view(R.id.ly_switch_weather_daily).performClick()
        view(R.id.ly_refresh_hide).performClick()
        view(R.id.ly_switch_notification).performClick()
        run(500)
        assertEquals(true, AppSettings.isDailyWeather)
        assertEquals(true, setting.findViewById<android.widget.CompoundButton>(R.id.switch_weather_daily).isChecked)
        // Turning on the daily switch enqueues the unique periodic work
        // WORK_UNIQUE_PERIODIC_LOCATION_PUSH; single() also requires exactly one entry under that
        // name.
        val push = WorkManager.getInstance(setting).getWorkInfosForUniqueWork(RemoteUpdateManager.WORK_UNIQUE_PERIODIC_LOCATION_PUSH).get()
        assertEquals(WorkInfo.State.ENQUEUED, push.single().state)
        assertEquals(true, AppSettings.isHideWidgetRefresh)
        assertEquals(true, setting.findViewById<android.widget.CompoundButton>(R.id.switch_refresh_hide).isChecked)
        assertEquals(false, AppSettings.isNotificationOpen)
        // Turning notifications off also hides the ly_notificcation_expand panel.
        assertEquals(android.view.View.GONE, view(R.id.ly_notificcation_expand).visibility)
    }

    @Test
    fun themeToggleKeepsOneModeChecked() {
        // Stored value 0 shows as toggle_light, and clicking toggle_auto stores 2; value 1 is not
        // exercised here.
        AppSettings.uiModeType = 0
        val setting = openSetting()
        val group = setting.findViewById<com.google.android.material.button.MaterialButtonToggleGroup>(R.id.toggle_group)
        assertEquals(listOf(R.id.toggle_light), group.checkedButtonIds)
        setting.findViewById<android.view.View>(R.id.toggle_auto).performClick()
        // Only toggle_auto is checked after the click, so picking auto unchecks light and the
        // group keeps a single mode.
        assertEquals(listOf(R.id.toggle_auto), group.checkedButtonIds)
        assertEquals(2, AppSettings.uiModeType)
    }
}
