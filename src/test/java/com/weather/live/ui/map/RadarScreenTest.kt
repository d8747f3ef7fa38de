/*
 * Checks the radar screen reached from the home page's radar card. Each test opens the home page
 * for a city key it alone uses, clicks the card, and builds MapActivity from the intent that card
 * fires. Tile URLs are read from the fragment's private radarLayers map by reflection, and each
 * tile provider is asked for the same tile so that the path can be matched. The top-level helpers
 * keep every home page they open in a shared list, and closeHomes() must run after each test to
 * destroy those pages.
 */
package com.weather.live.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.TileOverlay
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.live.GlobalData
import com.weather.live.ui.home.WeatherPagerAdapter
import com.weather.live.ui.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Idles the main looper (letting io threads run) until done() holds or 30 s pass. */
fun waitFor(done: () -> Boolean) {
    // This bound is on the real clock, unlike the round-capped waitFor in HomePageTest; after 30 s
    // the loop ends quietly.
    val end = System.currentTimeMillis() + 30_000
    // done() is checked before each idle, so a condition that already holds returns without
    // advancing the looper.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(50)
    }
}

/**
 * The home page of a stand-in city, loaded. Miami, Tokyo, Mumbai and Sydney always have an alert.
 * Each test takes its own city: GlobalData's request limiter outlives a test.
 */
fun openHome(key: String): Activity {
    GlobalData.cityKeys = listOf(key)
    // The page key matches the only saved key, so that city's page is the one shown.
    AppSettings.pagePositionKey = key
    val home = Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.getIntent(RuntimeEnvironment.getApplication(), "android.intent.action.MAIN")).setup().also { homes += it }.get()
    // The page counts as loaded once the current temperature text is not empty.
    waitFor { home.findViewById<TextView>(R.id.tv_temp)?.text?.isNotEmpty() == true }
    return home
}

/**
 * File-level, so it is shared by every test here; closeHomes() empties it after destroying the
 * pages.
 */
private val homes = mutableListOf<ActivityController<HomeActivity>>()

/** Closes the home pages openHome opened: a page left open keeps observing the process-wide city list. */
fun closeHomes() {
    homes.forEach { it.pause().stop().destroy() }
    // Emptying the list keeps the next test from destroying these controllers a second time.
    homes.clear()
}

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RadarScreenTest {
    @Before
    fun server() {
        StandIn.start()
    }

    @After
    fun close() = closeHomes()

    /**
     * Flattens the tree into a list of views, parents before their children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Clicks the home page's radar card and starts the activity it fires. */
    private fun openRadarFromHome(key: String): Pair<MapActivity, Intent> {
        val home = openHome(key)
        // The page's card list is the RecyclerView whose adapter is a WeatherPagerAdapter.
        val list = views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is WeatherPagerAdapter }
        list.scrollToPosition(7)
        // Scrolling only requests a layout, so the test waits until position 7 has a bound holder.
        waitFor { list.findViewHolderForAdapterPosition(7) != null }
        list.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<View>(R.id.ly_click).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // MapActivity is built from the exact intent that the card fired.
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        return map to intent
    }

    private fun click(dialog: androidx.fragment.app.Fragment, row: Int) {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays out the dialog's list by hand so the clicked row has a bound holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Waits until the dialog has removed itself after the choice.
        waitFor { !dialog.isAdded }
    }

    @Suppress("UNCHECKED_CAST")
    private fun tileUrls(f: RainRadarFragment): List<String?> {
        // Reads the private radarLayers field by reflection; the values are the tile overlays
        // currently added.
        val layers = RainRadarFragment::class.java.getDeclaredField("radarLayers").apply { isAccessible = true }
        // Asks every layer's provider for the same tile. The regexes below show the call
        // getTileUrl(10, 12, 5) yielding the path segment "/256/5/10/12/".
        return (layers.get(f) as Map<Long, TileOverlay>).values.map { (it.tileProvider as CachingUrlTileProvider).getTileUrl(10, 12, 5) }
    }

    @Test
    fun radarCardShowsStandInFramesAndTheirTileUrls() {
        val map = openRadarFromHome("900106").first
        val radar = map.supportFragmentManager.fragments.single() as RainRadarFragment
        waitFor { radar.frameCount > 0 }
        // The frame count is checked only after it becomes positive.
        assertEquals(16, radar.frameCount) // 13 past + 3 nowcast frames
        radar.requireView().findViewById<View>(R.id.btn_play_pause).performClick()
        waitFor { tileUrls(radar).isNotEmpty() }
        // Every radar layer must load from the loopback address, with 1 in the segment after the
        // tile coordinates.
        assertTrue(tileUrls(radar).all { Regex("http://127\\.0\\.0\\.1:\\d+/v2/radar/\\w+/256/5/10/12/1/1_1\\.png").matches(it!!) })
        assertTrue(map.findViewById<TextView>(R.id.tv_time).text.isNotEmpty())

        // The setting dialog's satellite row plays the satellite frames (colour scheme 0).
        radar.requireView().findViewById<View>(R.id.btn_setting).performClick()
        waitFor { map.supportFragmentManager.fragments.any { it is RainRadarSettingDialogFragment } }
        click(map.supportFragmentManager.fragments.first { it is RainRadarSettingDialogFragment }, 1)
        // Choosing satellite replaces the 16 radar frames with 13.
        assertEquals(13, radar.frameCount)
        radar.requireView().findViewById<View>(R.id.btn_play_pause).performClick()
        waitFor { tileUrls(radar).isNotEmpty() }
        // Satellite URLs carry 0 in that segment instead of 1.
        assertTrue(tileUrls(radar).all { Regex(".*/v2/satellite/\\w+/256/5/10/12/0/1_1\\.png").matches(it!!) })
    }

    @Test
    fun radarTypeDialogSwitchesToTheMapAndTheChoiceIsKept() {
        val (map, intent) = openRadarFromHome("900801")
        assertTrue(map.supportFragmentManager.fragments.single() is RainRadarFragment)
        map.findViewById<View>(R.id.img_menu).performClick()
        waitFor { map.supportFragmentManager.fragments.any { it is RadarClazzDialogFragment } }
        // Row 1 of the type dialog replaces the radar fragment with MapFragment.
        click(map.supportFragmentManager.fragments.first { it is RadarClazzDialogFragment }, 1)
        val web = map.supportFragmentManager.fragments.single() as MapFragment
        val url = shadowOf(web.requireView().findViewById<android.view.ViewGroup>(R.id.map_container)
            .getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        val at = intent.getParcelableExtra<com.service.weather.api.locations.LocationBean>("KEY_LOCATION")!!.geoPosition!!
        // The URL must carry the latitude and longitude of the location that the home card passed
        // in its intent.
        assertTrue(url, url.contains("@temperature,${at.latitude},${at.longitude},7"))

        // Reopened, the screen shows the type the user chose.
        val again = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        assertTrue(again.supportFragmentManager.fragments.single() is MapFragment)
    }
}
