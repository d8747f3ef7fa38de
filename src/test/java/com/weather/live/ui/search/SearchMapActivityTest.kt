/*
 * Robolectric tests of SearchMapActivity, where a city is added by moving the map to a point.
 * target() reads the camera centre by asking the map fragment for its GoogleMap and idling the
 * paused main looper so the callback can run. The first test covers where the camera starts, the
 * rename dialog's rule against blank names, and moving to a key handed back by the search screen.
 * The second moves the camera, names the point through RenameDialogFragment, and checks the
 * key|name string that is both returned and saved.
 */
package com.weather.live.ui.search

import android.app.Activity
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obbenex.weather.R
import com.weather.StandIn
import android.content.Intent
import com.velverex.AppSettings
import com.weather.live.GlobalData
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.weather.live.ui.map.waitFor
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchMapActivityTest {
    @Before
    fun server() {
        StandIn.start()
    }

    /**
     * The map callback may not run until the main looper is idled, so map is read only after
     * idle(); if the map is still not ready by then, the !! throws.
     */
    private fun target(activity: SearchMapActivity): LatLng {
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!.cameraPosition.target
    }

    @Test
    fun cameraStartsAtDefaultOrShownCityAndFollowsInMapSearch() {
        // No permission and no shown page: the default point.
        AppSettings.pagePositionKey = null
        var activity = Robolectric.buildActivity(SearchMapActivity::class.java).setup().get()
        // LatLng equality compares both doubles exactly, so the start point must be 40.6643,
        // -73.9385 with no rounding.
        assertEquals(LatLng(40.6643, -73.9385), target(activity))
        // A blank name can't be confirmed.
        RenameDialogFragment.showDialog(activity.supportFragmentManager, "  ")
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the dialog was not added, or was added more than once.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single()
        assertFalse(dialog.requireView().findViewById<android.view.View>(R.id.btn_confirm).isEnabled)
        // The shown page's city is the start point.
        AppSettings.pagePositionKey = "900801"
        activity = Robolectric.buildActivity(SearchMapActivity::class.java).setup().get()
        // The test waits for latitude 35.6762 before asserting the whole point, since the camera
        // for a shown page's key may be placed after setup returns.
        waitFor { target(activity).latitude == 35.6762 }
        assertEquals(LatLng(35.6762, 139.6503), target(activity))
        // The search box hands back a key only, and the camera goes there.
        activity.findViewById<android.view.View>(R.id.ly_go_search).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertTrue(search.intent.getBooleanExtra("data2", false))
        // receiveResult hands the result straight to the activity, without running the search
        // screen: key 900401 should move the camera to 48.8566, 2.3522.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("data", "900401"))
        waitFor { target(activity).latitude == 48.8566 }
        assertEquals(LatLng(48.8566, 2.3522), target(activity))
    }

    @Test
    fun mapPickAddsNearestCityUnderTheGivenName() {
        // Earlier tests in this JVM may leave saved cities and a shown page behind.
        GlobalData.cityKeys = emptyList()
        AppSettings.pagePositionKey = null
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchMapActivity.start(host)
        // Unlike the first test, which builds the activity with a default intent, this one is
        // built from the intent that SearchMapActivity.start asks the host to start.
        val activity = Robolectric.buildActivity(SearchMapActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            // Zoom 13 at 48.9, 2.4 puts the camera near 48.8566, 2.3522, the point the first test
            // ties to key 900401; the asserts below expect that key as the nearest city.
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.9, 2.4), 13f))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // No geocoded name: the add button asks for one.
        activity.findViewById<android.view.View>(R.id.btn_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single()
        dialog.requireView().findViewById<TextView>(R.id.edit_custom_name).text = "Home"
        dialog.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // The result is waited for rather than read at once, because the add completes after the
        // confirm click returns.
        waitFor { shadowOf(activity).resultIntent != null }
        // The result joins the nearest key and the typed name with a bar: 900401 and Home give
        // 900401|Home, and that same string is saved to AppSettings.Cities.
        assertEquals("900401|Home", shadowOf(activity).resultIntent.getStringExtra("data"))
        assertTrue(AppSettings.Cities.cities.contains("900401|Home"))
        assertTrue(activity.isFinishing)
    }
}
