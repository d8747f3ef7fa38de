/*
 * Drives SearchCityActivity under Robolectric with the main looper paused. Each test types into
 * the query box, waits for a list to fill, lays the list out so rows exist, and clicks the first
 * row. The first test checks that a pick is saved to AppSettings.Cities and returned as the result
 * key. The second checks the empty states, and that onlyReturn mode returns a key without saving a
 * city.
 */
package com.weather.live.ui.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.weather.StandIn
import com.velverex.AppSettings
import org.junit.Assert.assertEquals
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
class SearchCityActivityTest {
    @Before
    fun server() {
        StandIn.start()
    }

    /**
     * Builds the screen from the intent that startForResult asks the host to start, so any extras
     * it sets, such as the onlyReturn flag, reach the activity as they do in the app.
     */
    private fun open(onlyReturn: Boolean = false): SearchCityActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchCityActivity.startForResult(host, 0, onlyReturn = onlyReturn)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(SearchCityActivity::class.java, intent).setup().get()
    }

    @Test
    fun typingAPrefixListsCitiesAndPickingOneAddsIt() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_search)
        activity.findViewById<TextView>(R.id.edit_query).text = "par"
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out on a 1080 by 1920 box makes the RecyclerView bind rows for the
        // new items; without a layout pass findViewHolderForAdapterPosition(0) can return null and
        // the !! would throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Paris", row.findViewById<TextView>(R.id.tv_location).text.toString())
        row.performClick()
        // Idling runs whatever the click posted to the paused main looper, so the asserts see the
        // save and the finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppSettings.Cities.cities.contains("900401"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The "data" extra holds the same key that was just added to AppSettings.Cities.cities:
        // picking Paris gives 900401 in both places.
        assertEquals("900401", shadowOf(activity).resultIntent.getStringExtra("data"))
        assertTrue(activity.isFinishing)
        assertTrue(AppSettings.Cities.isAddedCity)
    }

    @Test
    fun unknownNameAndEmptyQueryShowEmptyStatesAndOnlyReturnAddsNothing() {
        val activity = open(onlyReturn = true)
        val query = activity.findViewById<TextView>(R.id.edit_query)
        val empty = activity.findViewById<View>(R.id.empty_view)
        query.text = "zzqx"
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler_view_search).adapter!!.itemCount)
        // A one-space query counts as blank, so the hot-cities panel returns and the search panel
        // hides at once, with no waiting.
        query.text = " "
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_hot_cities).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ly_search_city).visibility)
        // Top cities come sorted by name; in onlyReturn mode a pick only hands its key back.
        val hot = activity.findViewById<RecyclerView>(R.id.recycler_view_hot)
        waitFor { (hot.adapter?.itemCount ?: 0) > 0 }
        hot.measure(0, 0); hot.layout(0, 0, 1080, 1920)
        val row = hot.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Beijing", row.findViewById<TextView>(R.id.tv_city).text.toString())
        // The whole list is compared afterwards, so a pick in onlyReturn mode must leave the saved
        // cities unchanged.
        val before = AppSettings.Cities.cities
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("900901", shadowOf(activity).resultIntent.getStringExtra("data"))
        assertEquals(before, AppSettings.Cities.cities)
    }
}
