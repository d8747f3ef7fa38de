/*
 * Tests the saved-cities screen against the process-wide GlobalData and AppSettings.Cities.
 * server() seeds three named cities before each test, and open() starts the screen from the intent
 * that LocationManagerActivity.start fires. option() clicks a row, finds the options dialog in the
 * child fragment manager of LocalManagerFragment, and clicks one of its entries. Each step idles
 * the main looper, and the tests check the saved keys, the notification and page keys, and the
 * rows shown.
 */
package com.weather.live.ui.locatemanager

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.service.weather.api.locations.CityBean
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.live.GlobalData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocationManagerActivityTest {
    @Before
    fun server() {
        StandIn.start()
        // Three cities saved by earlier visits.
        mapOf("900401" to "Paris", "900101" to "New York", "900801" to "Tokyo").forEach { (k, n) ->
            GlobalData.updateCityBeans(k, CityBean(k).apply { localizedName = n })
        }
        GlobalData.cityKeys = listOf("900401", "900101", "900801")
        // Runs what the city updates posted before any screen is opened.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun names(list: RecyclerView): List<String> {
        // measure(0, 0) measures with UNSPECIFIED in both directions, and the 5000 px tall layout
        // binds every row so that findViewHolderForAdapterPosition can find any position.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).mapNotNull {
            // Rows without a tv_location, such as the "set location" row, are left out of the
            // names.
            list.getChildAt(it).findViewById<TextView?>(R.id.tv_location)?.text?.toString()
        }
    }

    /**
     * Set by open(); close() reads it, so every test must open the screen.
     */
    private lateinit var controller: ActivityController<LocationManagerActivity>

    /** GlobalData outlives the test: the screen stops observing it before the next test. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun open(edit: Boolean): LocationManagerActivity {
        // A bare host activity is enough to capture the intent that start() fires.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocationManagerActivity.start(host, edit)
        // Building from the fired intent delivers the edit flag exactly as start() packs it.
        controller = Robolectric.buildActivity(LocationManagerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return controller.get()
    }

    private fun option(activity: LocationManagerActivity, row: Int, id: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Laying the list out binds the rows, which the click below needs.
        names(list)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LocalManagerFragment>().single()
        // The options dialog lives in the fragment's child fragment manager, not the activity's.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<LocationOptDialogFragment>().single()
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rowOptionsSetNotificationAndPageAndMyLocationGoesFirst() {
        val activity = open(false)
        // Row 0 is the "set location" row while my location is not in the list.
        option(activity, 2, R.id.ly_nocation)
        assertEquals("900101", AppSettings.notificationKey)
        // Once location permission is granted, tapping the "set location" row adds my location
        // instead of asking for permission.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        shadowOf(Looper.getMainLooper()).idle()
        names(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // My location is saved as "-1" at the front, ahead of the three cities.
        assertEquals(listOf("-1", "900401", "900101", "900801"), AppSettings.Cities.cities)
        names(list)
        // Row 0 now holds my location, so New York is row 2, and its notification tag shows.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tag_nofiticaton).visibility)
        // Row 3 is Tokyo; going to its page saves its key and closes the screen.
        option(activity, 3, R.id.ly_goto)
        assertEquals("900801", AppSettings.pagePositionKey)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun reorderAndDeleteInEditModeChangeTheSavedOrder() {
        val activity = open(true)
        val edit = activity.findViewById<RecyclerView>(R.id.recycler_view2)
        assertEquals(View.VISIBLE, edit.visibility)
        assertEquals(listOf("Paris", "New York", "Tokyo"), names(edit))
        // Drag Paris one row down, as ItemTouchHelper reports it.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LocalManagerFragment>().single()
        // Moving from position 0 to 1 swaps Paris and New York, as a drag would report it.
        SimpleItemTouchHelperCallback(fragment.editAdapter).onMove(
            edit, edit.findViewHolderForAdapterPosition(0)!!, edit.findViewHolderForAdapterPosition(1)!!
        )
        // The new order is saved as soon as the move is reported, before edit mode ends.
        assertEquals(listOf("900101", "900401", "900801"), AppSettings.Cities.cities)
        shadowOf(Looper.getMainLooper()).idle()
        // Remove the moved Paris, the notification city, then leave edit mode: the notification goes to the first one left.
        AppSettings.notificationKey = "900401"
        // After the move, Paris sits at row 1.
        edit.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_remove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_complete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("900101", "900801"), AppSettings.Cities.cities)
        assertEquals("900101", AppSettings.notificationKey)
        // The normal list shows the shortened order after leaving edit mode.
        assertEquals(listOf("New York", "Tokyo"), names(activity.findViewById(R.id.recycler_view)))
    }
}
