package com.weather.live.ui.forecast

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obbenex.weather.R
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.locations.LocationBean
import com.util.TimeUtils
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.live.ui.AQILevelActivity
import com.weather.live.ui.IconExplainActivity
import com.weather.live.ui.daily.WeatherDetailsActivity
import com.weather.live.ui.forecast.daily.DailyForecastActivity
import com.weather.live.ui.hourly.HourlyDetailsActivity
import com.weather.live.ui.mimute.MinuteForecastActivity
import com.weather.live.ui.sun_moon.SunMoonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.weather.live.ui.forecast.hourly.HourlyForecastActivity
import com.weather.live.ui.forecast.hourly.HourlyForecastSubItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.robolectric.annotation.LooperMode
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import kotlin.math.roundToInt

/** Each forecast screen opened through its own start(...) for London (900301) from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ForecastScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /** The screens are started from an activity, as the home page does. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private lateinit var base: String

    @Before
    fun server() {
        base = StandIn.start().baseUrl()
        // Resets the shared unit setting before each test; the checks below compare against the C
        // getters.
        AppSettings.tempUnitType = 0
    }

    private fun <T> get(path: String, cls: Class<T>): T = Gson().fromJson(URL(base + path).readText(), cls)
    private fun london() = get("locations/v1/900301.json?details=true", LocationBean::class.java)
    /**
     * The metric flag is derived from precipitationType: a value of 2 gives metric=false, and any
     * other value gives true.
     */
    private fun firstDay(key: String = "900301") = get("forecasts/v1/daily/45day/$key.json?details=true&metric=${AppSettings.precipitationType != 2}", DailyForecastBean::class.java).dailyForecasts[0]

    /** Builds the activity the last start(...) asked for, from the intent it sent. */
    private fun opened(): Activity {
        // Each call takes one recorded intent off the shadow, so every start(...) is matched by
        // exactly one opened().
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * isShown is false when the view or any ancestor is not visible; texts come back in
     * depth-first order, which the calendar triples rely on.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** Runs the main looper (clock advancing) until [check] holds, for up to 10 s. */
    private fun <T : Any> waitFor(check: () -> T?): T {
        // 200 rounds of 50 ms give 10 s of looper time, plus 20 ms of real sleep per round (about
        // 4 s of wall time). An exception or null from check counts as "not yet".
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching(check).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Waits until the RecyclerView is shown and has at least one row bound.
     */
    private fun rows(a: Activity, id: Int) = waitFor { a.findViewById<RecyclerView>(id)?.takeIf { it.isShown && it.childCount > 0 } }

    @Test
    fun dailyListShowsFirstDayHighAndLow() {
        DailyForecastActivity.start(host, london())
        val a = opened()
        val row = texts(rows(a, R.id.recycler_view).getChildAt(0))
        val day = firstDay()
        // The list row shows the high with ↑ and the low with ↓.
        assertTrue(row.toString(), row.containsAll(listOf("↑${day.getTempMaxC()}°", "↓${day.getTempMinC()}°")))
    }

    @Test
    fun dailyCalendarShowsTodayCell() {
        DailyForecastActivity.start(host, london())
        val a = opened()
        rows(a, R.id.recycler_view)
        a.findViewById<View>(R.id.toggle_calendar).performClick()
        // Today's day of month in the city's zone, as text, for example "7".
        val today = LocalDate.now(java.time.ZoneId.of("Europe/London")).dayOfMonth.toString()
        val cell = waitFor {
            val cal = a.findViewById<RecyclerView>(R.id.calendar_view)
            // Looks for a day number followed by a non-empty high and then the low, for example
            // ["7", "12°", "5°"]; the empty check skips cells that have no weather.
            texts(cal.getChildAt(0)).windowed(3).first { it[0] == today && it[1].isNotEmpty() }
        }
        assertEquals("${firstDay().getTempMaxC()}°", cell[1])
        assertEquals("${firstDay().getTempMinC()}°", cell[2])
        // The month's last day with weather, tapped, opens the details at that day
        fun days(v: View): List<View> = (if (v.tag is DailyForecastItemBean) listOf(v) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { days(v.getChildAt(it)) } else emptyList()
        val tapped = days(a.findViewById<RecyclerView>(R.id.calendar_view).getChildAt(0)).last()
        tapped.performClick()
        val details = shadowOf(a).nextStartedActivity
        assertEquals(WeatherDetailsActivity::class.java.name, details.component!!.className)
        val data = details.getSerializableExtra("data") as List<*>
        // The details screen gets the whole list plus an index, and the element at that index is
        // the bean of the tapped cell.
        assertEquals(tapped.tag, data[details.getIntExtra("index", -1)])
    }

    @Test
    fun dayDetailsOpenFromTheDailyList() {
        DailyForecastActivity.start(host, london())
        rows(opened(), R.id.recycler_view).getChildAt(0).performClick()
        // Gives the click's posted work time to start the details screen before opened() reads the
        // intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val a = opened()
        val day = firstDay()
        // Polls until the day's long phrase is on screen, then checks the high and low among the
        // same texts.
        val shown = waitFor { texts(a.window.decorView).takeIf { day.day.longPhrase in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("${day.getTempMaxC()}°", "${day.getTempMinC()}°")))
    }

    @Test
    fun hourlyDetailsShowTheTappedHour() {
        val hours = get("forecasts/v1/hourly/24hour/900301.json?details=true&metric=${AppSettings.precipitationType != 2}", Array<HourlyForecastBean>::class.java)
        // Index 2 opens the details at the third hour of the list.
        HourlyDetailsActivity.start(host, london(), 2, hours.toList())
        val a = opened()
        val shown = waitFor { texts(a.window.decorView).takeIf { hours[2].iconPhrase in it } }
        // roundToInt rounds half up, so 17.5 is shown as "18°".
        assertTrue(shown.toString(), "${hours[2].tempC.roundToInt()}°" in shown)
    }

    @Test
    fun minuteForecastShowsSummary() {
        val bean = get("forecasts/v1/minute/1minute.json?q=51.5074,-0.1278&details=true", MinuteForecastBean::class.java)
        MinuteForecastActivity.start(host, bean, 0L, 0L, "Europe/London")
        val a = opened()
        assertEquals(bean.summary.LongPhrase, a.findViewById<TextView>(R.id.tv_phrase).text.toString())
        assertEquals(bean.intervals[0].shortPhrase, a.findViewById<TextView>(R.id.tv_precip_des).text.toString())
    }

    @Test
    fun sunMoonShowsSunriseInTheCitysZone() {
        SunMoonActivity.start(host, get("locations/v1/901201.json?details=true", LocationBean::class.java))
        val a = opened()
        val row = texts(rows(a, R.id.recycler_view).getChildAt(0))
        // timeFormatType 0 selects the 12-hour pattern; any other value selects 24-hour.
        val pattern = if (AppSettings.timeFormatType == 0) "hh:mm a" else "HH:mm"
        // Sunrise for 901201 is formatted in Australia/Sydney, because the row must show the
        // city's zone, not the JVM's.
        val rise = TimeUtils.getFormatDate(firstDay("901201").sun.epochRiseMillies, pattern, java.util.TimeZone.getTimeZone("Australia/Sydney"))
        assertTrue(row.toString(), rise in row)
    }

    @Test
    fun legendsListTheirRows() {
        AQILevelActivity.start(host)
        val aqi = texts(rows(opened(), R.id.recycler_view).getChildAt(0))
        // The first AQI row shows the "good" label together with the range "0 - 50".
        assertTrue(aqi.toString(), aqi.containsAll(listOf(app.getString(R.string.st_good), "0 - 50")))
        IconExplainActivity.start(host)
        val icons = rows(opened(), R.id.recycler_view)
        // The first row of the icon legend shows only the precipitation probability text.
        assertEquals(listOf(app.getString(R.string.probability_precipitation)), texts(icons.getChildAt(0)))
    }

    @Test
    fun hourlyListHolds72HoursForNonVipAndOpensDetails() {
        HourlyForecastActivity.start(host, london())
        val list = rows(opened(), R.id.recycler_view)
        // Only HourlyForecastSubItem entries are counted, so other item kinds don't matter; 72 is
        // three days of 24 hours.
        assertEquals(72, (list.adapter as FlexibleAdapter<*>).currentItems.count { it is HourlyForecastSubItem })
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tv_temp) != null }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val a = opened()
        // Polls until some visible text ends with a degree sign.
        val shown = waitFor { texts(a.window.decorView).takeIf { t -> t.any { it.endsWith("°") } } }
        assertTrue(shown.toString(), shown.isNotEmpty())
    }
}
