/*
 * Drives the home screen under Robolectric with a paused main looper. Each test seeds the
 * process-wide city keys and AppSettings, builds HomeActivity from a launcher intent, and steps
 * the looper with short real sleeps until the wanted text or view appears, then asserts on it. The
 * helpers walk the live view tree on every call instead of keeping references, so they always read
 * what is on screen at that moment, including after recreate(). StandIn.start() runs before each
 * test and close() after it, so every test starts its own activity and leaves none running.
 */
package com.weather.live.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obbenex.weather.R
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.velverex.PrecipitationUnitType
import com.velverex.PressureUnitType
import com.velverex.TempUnitType
import com.velverex.TimeFormatType
import com.velverex.VisibilityUnitType
import com.velverex.WindUnitType
import com.weather.StandIn
import com.weather.live.GlobalData
import com.weather.live.ui.IconExplainActivity
import com.weather.live.ui.LocationTipFragment
import com.weather.live.customview.MoonRiseView
import com.weather.live.customview.PressureDashboardView
import com.weather.live.customview.SunRiseView
import com.weather.live.ui.home.main.HomeActivity
import com.weather.live.ui.home.main.HomeFragment
import com.weather.live.ui.home.weather.HoulyItemAdapter
import com.weather.live.ui.home.weather.WeatherFragment
import com.weather.live.ui.home.weather.WeatherViewModel
import com.weather.live.ui.search.SearchCityActivity
import com.weather.live.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The 4000dp-tall qualifier lets the page's RecyclerView lay out many more cards at once than a
 * phone-sized window would, which matters because texts() and images() only reach views that are
 * attached and shown.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class HomePageTest {
    /**
     * Set by startWithLondon or emptyHomeOffersSearch; close() reads it after every test, so a
     * test that never builds the activity fails there with UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, not a stored value, so after controller.recreate() it returns the rebuilt activity
     * rather than the destroyed one.
     */
    private val activity get() = controller.get()

    @Before
    fun server() {
        StandIn.start()
    }

    /** Closes the screen as the user would (its onDestroy resets the process-wide state) and runs what that posts. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        // Five rounds of a real 100 ms sleep plus 10 s of looper time let work finishing on other
        // threads post back and run before the next test begins.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
    }

    /** Saves London as the app's city list does and starts the home screen as a launcher tap. */
    private fun startWithLondon(ready: () -> Boolean = { "Today" in texts() }) {
        // Running that pending post before the two assignments below keeps it from landing after
        // them.
        shadowOf(Looper.getMainLooper()).idle() // WeatherApp.onCreate's post of the stored (empty) city list
        GlobalData.cityKeys = listOf("900301")
        // Selects which saved city's page the pager opens on.
        AppSettings.pagePositionKey = "900301"
        controller = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication(), "android.intent.action.MAIN")).setup()
        // The default readiness check waits until the daily card's "Today" label is on screen.
        waitFor(ready)
    }

    /**
     * Allows at most 150 rounds of 200 ms looper time, about 30 s of simulated time, and returns
     * quietly on timeout, so the caller's assertions are what report a page that never loaded.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            // The real sleep gives background threads time to deliver results that the next idle
            // can then run.
            Thread.sleep(30)
        }
    }

    /**
     * Depth-first, in child order; a view that is not VISIBLE hides its whole subtree. Because the
     * order follows the tree, a text's index can be mapped back to a row, as
     * hotLocationAddsItsPage does.
     */
    private fun texts(v: View = activity.window.decorView, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility == View.VISIBLE) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    /** The shown city page. */
    private fun page() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<WeatherFragment>().single { it.userVisibleHint }

    /**
     * Reads the first match in the whole activity; an id that is absent gives null, and reading
     * its text throws NullPointerException.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The shown ImageViews with [id] (whose row holds [sibling], if given). */
    private fun images(id: Int, sibling: Int? = null, v: View = activity.window.decorView): List<ImageView> = when {
        // isShown also needs every ancestor to be visible and attached, so icons inside hidden
        // cards are not counted.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { images(id, sibling, v.getChildAt(it)) }
        else -> listOfNotNull((v as? ImageView)?.takeIf { it.id == id && (sibling == null || (it.parent as View).findViewById<View>(sibling) != null) })
    }

    @Test
    fun savedCityShowsCurrentHourlyAndDaily() {
        AppSettings.iconType = 4 // the animated icon set a first run picks: icons come from the assets
        startWithLondon()
        val t = texts()
        assertEquals("London", text(R.id.tv_location))
        // Accepts values such as "21°" or "-3°", with no unit letter.
        assertTrue(text(R.id.tv_temp).matches(Regex("-?\\d+°")))
        // Needs at least five 12-hour labels such as "7 AM".
        assertTrue(t.count { it.matches(Regex("\\d+ [AP]M")) } >= 5)
        assertTrue(t.containsAll(listOf("Hourly forecast", "Today", "Air quality", "Wind", "UV index", "Humidity", "Sun and moon")))
        val icons = { images(R.id.img_icon, R.id.tv_time) + images(R.id.img_weather_icon) }
        // Icons can get their drawable after their row is bound, so this waits until every shown
        // icon has one before counting them.
        waitFor { icons().all { it.drawable != null } }
        assertTrue(icons().size >= 6 && icons().all { it.drawable != null })
        // Sunrise and sunset rows stand between the two hours they fall between
        fun adapters(v: View): List<Any?> = listOfNotNull((v as? RecyclerView)?.adapter) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { adapters(g.getChildAt(it)) } } ?: emptyList())
        // Finds the only HoulyItemAdapter anywhere in the tree; its data mixes HourlyForecastBean
        // rows with Pair rows for the sun events.
        val rows = adapters(activity.window.decorView).filterIsInstance<HoulyItemAdapter>().single().data!!
        val suns = rows.indices.filter { rows[it] is Pair<*, *> }
        assertTrue(suns.isNotEmpty())
        suns.forEach {
            // The Pair's second value is taken as epoch milliseconds. For example, a sunrise at
            // 06:42 must sit between the 06:00 and 07:00 rows. The check assumes each Pair has an
            // hourly row on both sides.
            val at = ((rows[it] as Pair<*, *>).second as Number).toLong()
            assertTrue((rows[it - 1] as HourlyForecastBean).epochDateMillies < at && at < (rows[it + 1] as HourlyForecastBean).epochDateMillies)
        }
    }

    @Test
    fun recreatedHomeKeepsOneHomePage() {
        startWithLondon()
        // recreate() destroys the activity and builds a new one from saved state, so the fragment
        // manager restores its fragments.
        controller.recreate()
        waitFor { "Today" in texts() }
        // Exactly one HomeFragment may exist after the restore, and it must still show the saved
        // city.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().size)
        assertEquals("London", text(R.id.tv_location))
    }

    @Test
    fun cardsFollowUnitSettings() {
        AppSettings.tempUnitType = TempUnitType.C
        startWithLondon()
        // Keeps the Celsius reading so the Fahrenheit value can be checked against it after the
        // switch.
        val celsius = text(R.id.tv_temp).trimEnd('°').toInt()
        assertEquals("C", text(R.id.tv_temp_unit))
        AppSettings.tempUnitType = TempUnitType.F
        AppSettings.windUnitType = WindUnitType.KMH
        AppSettings.pressureType = PressureUnitType.IN_HG
        AppSettings.visibilityUnitType = VisibilityUnitType.KM
        AppSettings.timeFormatType = TimeFormatType.FORMAT_24
        // The settings change while the screen is up, so the test waits for the cards to follow;
        // the temperature unit label is the signal.
        waitFor { text(R.id.tv_temp_unit) == "F" }
        // For example, 21 °C gives 21 × 1.8 + 32 = 69.8, which rounds to 70. One degree of slack
        // covers the rounding already applied to the Celsius value shown.
        assertTrue(abs(text(R.id.tv_temp).trimEnd('°').toInt() - (celsius * 1.8 + 32).roundToInt()) <= 1)
        assertEquals(listOf("km/h", "inHg"), listOf(text(R.id.tv_wind_unit), text(R.id.tv_pressure_unit)))
        val km = text(R.id.tv_visibility_value).removeSuffix(" km").toFloat()
        // A value over 10 km must give one of the clear-visibility descriptions, and a value of 10
        // km or less must give none of them.
        assertEquals(km > 10, text(R.id.tv_visibility_desc).let { it == "Perfectly clear" || it.matches(Regex("(Excellent|Very good) visibility")) })
        val t = texts()
        // 24 h rows use "HH" (e.g. "07", "13"): no AM/PM marker is left
        assertTrue(t.none { it.matches(Regex("\\d+ [AP]M")) } && t.count { it.matches(Regex("\\d\\d")) } >= 5)
        // With rain ahead (0.4 mm an hour), the expected total in inches keeps two decimals, as the past 24 hours do
        val weather = ViewModelProvider(page())[WeatherViewModel::class.java]
        // A probability of 60 on every day makes rain expected, so the precipitation card shows a
        // predicted amount.
        weather.dailyForecastLiveData.value!!.data!!.dailyForecasts.forEach { it.day.precipitationProbability = 60 }
        // These edits change the LiveData values in place, so nothing is redrawn until a settings
        // change triggers it.
        weather.hourlyForecasstLiveData.value!!.data!!.forEach { it.totalLiquid = UnitValueBean("0.4", "mm", 3) }
        AppSettings.precipitationType = PrecipitationUnitType.PERCENT_MM
        // Switching through PERCENT_MM first makes the PERCENT_IN assignment a real change, even
        // if PERCENT_IN was already stored.
        AppSettings.precipitationType = PrecipitationUnitType.PERCENT_IN
        // Runs the redraws that the unit change posted.
        shadowOf(Looper.getMainLooper()).idle()
        // Passing the text as the message shows the actual string if the match fails.
        assertTrue(text(R.id.tv_precipitation_predict), text(R.id.tv_precipitation_predict).matches(Regex("\\d+\\.\\d\\din of .*")))
    }

    @Test
    fun sunAndMoonScrolledAwayMidwayRestAtTheirHour() {
        // Frames follow the clock, so the entrance animation takes its 1.8 s
        ShadowChoreographer.setPaused(true)
        // Starts measuring partway through the entrance animation: progress from 1 to 199 means it
        // has begun but has not reached its final value of 200.
        startWithLondon { activity.findViewById<MoonRiseView>(R.id.moon_view)?.progressValue in 1..199 }
        val moon = activity.findViewById<MoonRiseView>(R.id.moon_view)
        val sun = activity.findViewById<SunRiseView>(R.id.sun_view)
        val list = page().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Halfway through the entrance animation the window gets short (split screen): the card
        // leaves the list, and the user scrolls back down to it
        (list.parent as View).run { layoutParams = layoutParams.apply { height = list.height / 4 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // 50 ms of looper time is enough for the list to lay out again and detach the card.
        assertFalse(sun.isAttachedToWindow)
        // Scrolling to the last item brings the card back into the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(sun.isAttachedToWindow)
        // After 3 s, more than the 1.8 s animation, both views must show 200, not the value they
        // had when they were detached.
        assertEquals(listOf(200, 200), listOf(sun.progressValue, moon.progressValue))
    }

    /** At 1050 mbar (progress 90) the pointer is past the dial's 0° line; the highlight beside it still shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pressureHighlightFollowsThePointerPastTheZeroLine() {
        startWithLondon()
        // The gauge is looked up inside the shown page, not the whole activity.
        val gauge = page().requireView().findViewById<PressureDashboardView>(R.id.dash_board_view)
        fun alphaBehindPointer(trend: Int, degrees: Float): Int {
            // Progress 90 out of a 270° sweep puts the pointer at 243° past the start angle.
            gauge.angleProgress = 90
            gauge.trendType = trend
            val bitmap = Bitmap.createBitmap(gauge.width, gauge.height, Bitmap.Config.ARGB_8888)
            gauge.draw(Canvas(bitmap))
            // The sampled ring lies 6dp inside half of the gauge's smaller side.
            val radius = minOf(gauge.width, gauge.height) / 2f - 6 * gauge.resources.displayMetrics.density
            // Angles are clockwise from the 3 o'clock line, because screen y points down. With
            // degrees = 10, 135 + 243 − 10 = 368°, which is 8° past the 0° line. With degrees = 6
            // it is 372°.
            val angle = Math.toRadians((135 + 270 * 0.9 - degrees).toDouble())
            // Reads the alpha of the single pixel at that point on the ring; above 85 counts as
            // highlighted.
            return Color.alpha(bitmap.getPixel((gauge.width / 2f + radius * cos(angle)).roundToInt(), (gauge.height / 2f + radius * sin(angle)).roundToInt()))
        }
        // Falling: bright just behind the pointer; steady: bright on both sides of it
        assertTrue(alphaBehindPointer(2, 10f) > 85)
        // Trend 1 is sampled 6° behind the pointer, closer than the 10° used for trend 2.
        assertTrue(alphaBehindPointer(1, 6f) > 85)
    }

    @Test
    fun emptyHomeOffersSearch() {
        // Only the app's pending post runs, and no keys are seeded, so the home screen starts with
        // no saved city.
        shadowOf(Looper.getMainLooper()).idle()
        controller = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication(), "android.intent.action.MAIN")).setup()
        waitFor { activity.findViewById<View>(R.id.ly_my_click) != null }
        // The pager holds a single page, the empty page that offers search.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        activity.findViewById<View>(R.id.ly_go_search).performClick()
        // nextStartedActivity removes the intent it returns from the queue of started activities.
        assertEquals(SearchCityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun hotLocationAddsItsPage() {
        startWithLondon()
        // Setting the notification city to London first means the newly added city can be offered
        // as the notification city.
        AppSettings.notificationKey = "900301"
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Page 1 holds the list of popular cities.
        pager.currentItem = 1
        val popular = activity.findViewById<RecyclerView>(R.id.recycler_view_popular)
        waitFor { "New York" in texts(popular) }
        // Each row is taken to add two visible texts, so text index 4 maps to child row 2.
        popular.getChildAt(texts(popular).indexOf("New York") / 2).performClick()
        // Three pages: London, New York and the trailing page.
        waitFor { pager.adapter!!.count == 3 && text(R.id.tv_location) == "New York" }
        // The new key is appended after London, not placed before it.
        assertEquals(listOf("900301", "900101"), GlobalData.cityKeys)
        assertEquals("New York", text(R.id.tv_location))
        // The new city's page offers it for the notification, once
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tips = { home.childFragmentManager.fragments.filterIsInstance<LocationTipFragment>() }
        waitFor { tips().isNotEmpty() }
        assertEquals("New York", tips().single().requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        tips().single().requireView().findViewById<View>(R.id.btn_ok).performClick()
        // Gives the tip three seconds to apply the choice and remove itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("900101", AppSettings.notificationKey)
        assertTrue(tips().isEmpty())
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        startWithLondon()
        activity.findViewById<View>(R.id.btn_menu).performClick()
        // Once the drawer is open, its customize entry stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ly_customize).visibility)
        activity.findViewById<View>(R.id.ly_setting).performClick()
        // Each started intent is taken off the queue here, so the next check sees only the intent
        // from the following click.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.ly_icon_explain).performClick()
        assertEquals(IconExplainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
