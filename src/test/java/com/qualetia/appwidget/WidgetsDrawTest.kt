/*
 * Exercises the app's home-screen widgets end to end. Widgets are bound in Robolectric's
 * AppWidgetManager, and the PartialWidgetUpdates shadow applies partial updates to the views
 * shown. Broadcasts, WorkManager work and the configuration activities then draw them. The main
 * looper is paused while update work runs on background threads, so tests poll with until(): it
 * idles the looper until a condition on the drawn views holds. server() must run first, because it
 * starts StandIn and makes WorkManager run work in each test's new application. Each test sets
 * cities and formats by writing AppSettings directly.
 */
package com.qualetia.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.service.weather.api.locations.CityBean
import com.weather.live.LocateRepository
import com.weather.live.WeatherApiRepository
import com.weather.live.appSingleton
import io.reactivex.schedulers.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.robolectric.RuntimeEnvironment
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.qualetia.widgetconfig.ChartsConfigActivity
import com.qualetia.widgetconfig.DailyConfigActivity
import com.qualetia.widgetconfig.DefaultConfigActivity
import com.qualetia.widgetconfig.HourlyDailyConfigActivity
import com.qualetia.widgetconfig.LocationConfigActivity
import com.qualetia.widgetconfig.Round2x2ConfigActivity
import com.qualetia.widgetconfig.Round3x2ConfigActivity
import com.qualetia.widgetconfig.Round5x2ConfigActivity
import com.qualetia.widgetconfig.Round5x4ConfigActivity
import com.qualetia.widgetconfig.Widget21ConfigActivity
import com.qualetia.widgetconfig.Widget41ConfigActivity
import com.qualetia.widgetconfig.Widget42ConfigActivity
import com.qualetia.appwidget.WidgetConfigs
import com.qualetia.widgetconfig.WidgetAddLocationActivity
import com.weather.live.GlobalData
import com.work.CalendarWidgetUpdateWorker
import com.weather.live.ui.home.main.HomeActivity
import com.weather.live.ui.search.SearchCityActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.YearMonth
import java.util.Date
import kotlin.math.roundToInt

/** Widgets bound under Robolectric's AppWidgetManager, updated the way the launcher asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PartialWidgetUpdates::class])
@LooperMode(LooperMode.Mode.PAUSED)
class WidgetsDrawTest {
    /**
     * Robolectric makes a fresh application for each test; the cast requires the manifest's
     * application to be WeatherApp.
     */
    private val app: WeatherApp = RuntimeEnvironment.getApplication() as WeatherApp
    /**
     * A getter, so each use reads the current application's AppWidgetManager shadow instead of a
     * cached one.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun server() {
        StandIn.start()
        // Each test has a new app, but WorkManager keeps the first test's instance: start it afresh.
        // Robolectric leaves applicationInfo.processName null, so its greedy scheduler takes the
        // app's process for a secondary one and runs nothing: tell it this is the default one.
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) {
            // Clears both static singletons by reflection, so the getInstance call below builds an
            // instance bound to this test's app. A renamed field would make getDeclaredField
            // throw.
            WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        // Without this flag the greedy scheduler never runs enqueued work, and every until() would
        // time out.
        WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
            it.javaClass.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, true)
        }
        Thread.sleep(600) // past startWeatherUpdateTask's 500 ms repeat guard, which outlives a test
    }

    /** Binds [id] to [provider]; with [update], delivers the system's APPWIDGET_UPDATE broadcast to it. */
    private fun add(provider: Class<*>, id: Int, update: Boolean = true) {
        // Binding alone draws nothing. setClassName sends the update broadcast straight to the
        // provider's receiver with just this id.
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        if (update) app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClassName(app, provider.name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
    }

    /**
     * Null while the widget has no view or lacks viewId, which is how callers tell that it is not
     * drawn yet.
     */
    private fun text(id: Int, viewId: Int) =
        widgets.getViewFor(id)?.findViewById<TextView>(viewId)?.text?.toString()

    /** The texts of every view [viewId] in widget [id]. */
    private fun texts(id: Int, viewId: Int): List<String> {
        // Flattens the view tree depth first, root included. Every view matching viewId must be a
        // TextView, or the cast throws.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return widgets.getViewFor(id)?.all().orEmpty().filter { it.id == viewId }.map { (it as TextView).text.toString() }
    }

    /** Runs the main looper while the update work fetches from the stand-in server. */
    private fun until(done: () -> Boolean) {
        // Uses a wall-clock deadline because the background work runs in real time; each pass
        // idles the looper to run posted results, then sleeps 20 ms.
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            // Fails the test with "widgets not drawn" once 40 seconds have passed.
            check(System.currentTimeMillis() < end) { "widgets not drawn" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens [screen] as the launcher does for the newly placed widget [id], laid out on a phone screen. */
    private fun <A : Activity> configure(screen: Class<A>, id: Int): A = Robolectric.buildActivity(
        screen, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    ).setup().get().also {
        it.window.decorView.run {
            // Lays out the decor at 1080 by 2340 px so views get real widths; tap() relies on
            // this, since a zero width would put every tap at x 0.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2340, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2340)
        }
    }

    /** A finger's tap on [view] at [fraction] of its width. */
    private fun tap(view: View, fraction: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Sends down and then up at the same point, at the vertical centre, with both times at 0
        // and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, view.width * fraction, view.height / 2f, 0))
    }

    /** Done pressed: the screen closes with RESULT_OK for widget [id]. */
    private fun done(screen: Activity, id: Int) {
        // Clicking Done must finish the screen itself, with RESULT_OK and the widget id as the
        // result.
        screen.findViewById<View>(R.id.btn_done).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(id, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun everyFamilyDrawsTheStoredCityAfterTheSystemUpdate() {
        AppSettings.tempUnitType = 0
        AppSettings.dateFormatType = 1 // month first
        // This is the app's city, which every family without a location key of its own follows.
        AppSettings.notificationKey = "900101"
        // provider to (temperature view, city view); widgets without a location key follow the app's city
        val families = linkedMapOf(
            CoWeatherWidget21::class.java to (R.id.tv_temp to R.id.tv_location),
            CoWeatherWidget41::class.java to (R.id.tv_temp to R.id.tv_location),
            CoWeatherWidget42::class.java to (R.id.tv_temp to R.id.tv_location),
            CoWTransDailyWidget::class.java to (R.id.tv_temp_value_touming to R.id.tv_city_touming),
            CoNormalWeatherWidget42::class.java to (R.id.tv_temp to R.id.tv_location),
            CoWeatherDailyWidget::class.java to (R.id.tv_temp_value to R.id.tv_city),
            CoChartHourlyWidget::class.java to (R.id.tv_temp to R.id.tv_location),
            CoHourlyDailyWidget54::class.java to (R.id.tv_temp to R.id.tv_location),
            WeatherRoundWidget22::class.java to (R.id.tv_temp to R.id.tv_location),
            WeatherRoundWidget32::class.java to (R.id.tv_temp to R.id.tv_location),
            WeatherRoundWidget52::class.java to (R.id.tv_temp to R.id.tv_location),
            WeatherRoundWidget54::class.java to (R.id.tv_temp to R.id.tv_location),
            CoClockWidget::class.java to (R.id.tv_temp_value_sense to R.id.tv_city_sense),
            CoAsWidget::class.java to (R.id.tv_temp to R.id.tv_city),
        )
        // Any one provider's update starts the weather update that redraws them all
        families.keys.forEachIndexed { i, provider -> add(provider, 100 + i, update = i == 2) }
        // The calendar gets its own key, so its daily cache is fetched under that key below.
        AppSettings.saveWidgetLocationKey(200, "900101")
        add(CalendarWeatherWidget::class.java, 200)

        // Waits until every family's city view has text. Index i maps to id 100 + i because
        // linkedMapOf keeps the insertion order used by add.
        until { families.keys.indices.all { !text(100 + it, families.values.elementAt(it).second).isNullOrEmpty() } }
        // The expected temperature is the app's current condition rounded the same way the widgets
        // round it; the suffix and prefix strips remove the widgets' decoration.
        val temp = GlobalData.currentCondition!!.data!!.tempC.roundToInt().toString()
        assertEquals("New York", GlobalData.location!!.locationName)
        families.values.forEachIndexed { i, (tempView, cityView) ->
            assertEquals(temp, text(100 + i, tempView)!!.removeSuffix("°"))
            assertEquals("New York", text(100 + i, cityView)!!.removePrefix(" | "))
        }
        // A tap opens the app; the refresh button shows the spinner while the update runs
        val w42 = widgets.getViewFor(102)!!
        // Formats the TextClock's 12-hour pattern for now. With month first, a value such as
        // "Monday, March 05" matches the regex.
        val date = DateFormat.format(w42.findViewById<TextClock>(R.id.tc_date).format12Hour, Date()).toString()
        assertTrue(date, date.matches(Regex("\\w+, \\w+ \\d\\d")))
        // Clicking the root fires its pending intent, and Robolectric records the HomeActivity
        // start along with its action.
        w42.findViewById<View>(R.id.widget_root).performClick()
        assertEquals("ACTION_WIDGET", shadowOf(app).nextStartedActivity.apply {
            assertEquals(HomeActivity::class.java.name, component!!.className)
        }.action)
        w42.findViewById<View>(R.id.btn_refresh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The spinner shows after the refresh click once the looper has run the posted update.
        assertEquals(View.VISIBLE, widgets.getViewFor(102)!!.findViewById<View>(R.id.progress_bar).visibility)
        // The spinner and the system's update only toggle the refresh views: rebuilt from what it
        // was sent, a widget keeps its city
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClassName(app, WeatherRoundWidget32::class.java.name)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(109)))
        shadowOf(Looper.getMainLooper()).idle()
        listOf(102, 109).forEach {
            // A rebuild redraws only the last full update, so the city still showing proves it was
            // sent in a full update and not just a partial one.
            widgets.reconstructWidgetViewAsIfPhoneWasRotated(it)
            assertEquals("New York", text(it, R.id.tv_location))
        }
        // The calendar marks the month's forecast days with their highs, today's first
        val high = CalendarWidgetUpdateWorker.getDailyCache("900101")?.dailyForecasts?.first()?.getTempMaxC()
        // Polls until the calendar shows the first cached day's high. If the cache is missing, the
        // text "null°" never appears and the wait times out.
        until { texts(200, R.id.tv_temp_max).contains("$high°") }
    }

    @Test
    fun configuringAWidgetWithASearchedCityStoresItsKeyAndRedrawsIt() {
        // No update broadcast is sent, so the widget stays undrawn until its configuration
        // finishes.
        add(WeatherRoundWidget22::class.java, 400, update = false)
        val config = configure(Round2x2ConfigActivity::class.java, 400)
        config.findViewById<View>(R.id.btn_location).performClick()
        // The location button starts the picker for a result; building the picker from that same
        // intent gives it the same extras.
        val pick = shadowOf(config).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(WidgetAddLocationActivity::class.java, pick.intent).setup().get()
        picker.findViewById<View>(R.id.btn_add_city).performClick()
        val search = shadowOf(picker).nextStartedActivityForResult
        assertEquals(SearchCityActivity::class.java.name, search.intent.component!!.className)
        // Delivering the search result to the picker stores the key for widget 400 at once, before
        // the configuration screen gets any result.
        shadowOf(picker).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("data", "900102"))
        assertEquals("900102", AppSettings.getWidgetLocationKey(400))

        // Passes the picker's own result code and intent on, and the configuration screen then
        // closes for widget 400.
        shadowOf(config).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        assertEquals(400, shadowOf(config).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // Polls until the work started by the configuration draws the city for the searched key.
        until { text(400, R.id.tv_location) == "Los Angeles" }

        // Removing the widget drops its location key
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClassName(app, WeatherRoundWidget22::class.java.name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 400)
        )
        // Runs the delete broadcast's handling before the key is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppSettings.getWidgetLocationKey(400))
    }

    @Test
    fun aWidgetWithNoStoredWeatherKeepsItsEmptyLayout() {
        // With no app city and no key for this widget, the update work has no city to fetch.
        AppSettings.notificationKey = null
        // The host shows the initial layout, then sends the update; the update work finds no city
        val id = widgets.createWidget(CoWeatherWidget42::class.java, R.layout.widget_4x2_transparent)
        // Waits until the unique update work exists and has finished. The isNotEmpty check matters
        // because all() on an empty list is true.
        until { WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork("WORK_UNIQUE_UPDATE_NAME").get().let { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }
        // Both views keep the empty text of the initial layout.
        assertEquals(listOf("", ""), texts(id, R.id.tv_temp) + texts(id, R.id.tv_location))
    }

    @Test
    fun theAlphaChosenOnAConfigurationScreenIsStoredAndDrawn() {
        // Each widget has its city (as picked through its location button)
        AppSettings.saveWidgetLocationKey(500, "900101")
        AppSettings.saveWidgetLocationKey(501, "900301")
        // The classic 4x2 screen: a black background at the chosen alpha
        add(CoWeatherWidget42::class.java, 500, update = false)
        val classic = configure(Widget42ConfigActivity::class.java, 500)
        // A tap at half the seek bar's width sets the alpha to 50%.
        tap(classic.findViewById(R.id.seek_bar_alpha), 0.5f)
        assertEquals("50%", classic.findViewById<TextView>(R.id.tv_alpha_percent).text.toString())
        done(classic, 500)
        // The alpha is stored per widget id; 0.01 allows for rounding from the seek bar's steps.
        assertEquals(0.5f, WidgetConfigs.classicConfig42.getBackgroundAlpha(500), 0.01f)
        // The chart screen previews a sample chart; its widget's weather image takes the alpha
        add(CoChartHourlyWidget::class.java, 501, update = false)
        val chart = configure(ChartsConfigActivity::class.java, 501)
        // The chart screen starts at full alpha and already shows its sample chart image.
        assertEquals("100%", chart.findViewById<TextView>(R.id.tv_alpha_percent).text.toString())
        assertTrue(chart.findViewById<ImageView>(R.id.img_chart).drawable != null)
        tap(chart.findViewById(R.id.seek_bar_alpha), 0.5f)
        done(chart, 501)
        // Worked number: 0.5 × 255 = 127.5, which toInt truncates to 127. That is the alpha
        // expected in both widgets below.
        val alpha = (WidgetConfigs.chartConfig.getBackgroundAlpha(501) * 255).toInt()
        assertEquals(127, alpha)
        // The classic widget takes the alpha on its black root background, and the chart widget
        // takes it on its image.
        until {
            (widgets.getViewFor(500)?.findViewById<View>(R.id.widget_root)?.background as? ColorDrawable)?.color == Color.argb(127, 0, 0, 0) &&
                widgets.getViewFor(501)?.findViewById<ImageView>(R.id.img_bg)?.imageAlpha == alpha
        }
    }

    @Test
    fun everyOtherConfigurationScreenKeepsItsWidget() {
        // Cleared so no screen below has an app city to fall back on.
        AppSettings.pagePositionKey = null
        // Each screen gets id 600 + i in list order and is closed by Done without any other
        // control being touched.
        listOf(
            Widget21ConfigActivity::class.java, Widget41ConfigActivity::class.java, DefaultConfigActivity::class.java,
            DailyConfigActivity::class.java, HourlyDailyConfigActivity::class.java,
            Round5x2ConfigActivity::class.java, Round5x4ConfigActivity::class.java
        ).forEachIndexed { i, screen ->
            done(configure(screen, 600 + i), 600 + i)
            // With no city of its own and no app city, the widget follows my location
            assertEquals("-1", AppSettings.getWidgetLocationKey(600 + i))
        }
    }

    @Test
    fun theRoundScreenStoresTheChosenBackground() {
        AppSettings.saveWidgetLocationKey(700, "900101")
        add(WeatherRoundWidget32::class.java, 700, update = false)
        val round = configure(Round3x2ConfigActivity::class.java, 700)
        val themes = round.findViewById<RecyclerView>(R.id.recycler_view)
        // Picks the theme at adapter position 5, which is expected to select widget_roundbg_5.
        themes.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // Measuring with 0, which is an unspecified size, and laying the list out again rebinds
        // the holder so that its check mark shows.
        themes.run { measure(0, 0); layout(0, 0, 1080, 400) }
        assertEquals(View.VISIBLE, themes.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.img_checked).visibility)
        // The preview's root background is made from the chosen drawable.
        assertEquals(R.drawable.widget_roundbg_5, shadowOf(round.findViewById<View>(R.id.widget_root).background).createdFromResId)
        done(round, 700)
        // After Done, the widget is redrawn with the same background resource.
        until { widgets.getViewFor(700)?.findViewById<View>(R.id.widget_root)?.background?.let { shadowOf(it).createdFromResId } == R.drawable.widget_roundbg_5 }
    }

    @Test
    fun theLocationScreensOfferSavedCitiesAndMyLocation() {
        // Two cities saved in the app
        val weather: WeatherApiRepository = appSingleton("weatherApiRepositoryProvider")
        val locate: LocateRepository = appSingleton("locateRepositoryProvider")
        val saved = listOf("900401", "900801")
        saved.forEach {
            // Resolves each key on the io scheduler and blocks for the first result before saving
            // the city.
            locate.addCity(CityBean(weather.requestLocationKey(it).subscribeOn(Schedulers.io()).blockingFirst()), false)
            shadowOf(Looper.getMainLooper()).idle() // the new key list is posted to the main thread
        }
        // Saving completes later, so this polls until both keys can be queried back.
        until { saved.all { locate.queryCityByKey(it).blockingFirst(null) != null } }
        add(CoClockWidget::class.java, 800, update = false)
        val screen = configure(LocationConfigActivity::class.java, 800)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Re-measures and lays the list out 4000 px tall so every row is attached; only attached
        // children are read.
        fun names() = list.run { measure(0, 0); layout(0, 0, 1080, 4000) }.let {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_location).text.toString() }
        }
        until { names().containsAll(listOf("Paris", "Tokyo")) }
        // Clicking Tokyo's row stores its key for widget 800 and closes the screen.
        list.getChildAt(names().indexOf("Tokyo")).performClick()
        assertEquals("900801", AppSettings.getWidgetLocationKey(800))
        assertTrue(screen.isFinishing)
        until { text(800, R.id.tv_city_sense) == "Tokyo" }

        // From a configuration screen and from a widget's location screen: my location is asked
        // for, then chosen; the widget's screen closes
        val picker = Robolectric.buildActivity(WidgetAddLocationActivity::class.java, Intent().putExtra("data", 801)).setup().get()
        add(CoClockWidget::class.java, 802, update = false)
        val widgetScreen = configure(LocationConfigActivity::class.java, 802)
        val coarse = android.Manifest.permission.ACCESS_COARSE_LOCATION
        // For each screen the permission is denied first, so Find me has to ask; then the grant is
        // delivered by hand with request code 18 and result 0, which is PERMISSION_GRANTED.
        for (screen in listOf(picker, widgetScreen)) {
            shadowOf(app).denyPermissions(coarse)
            screen.findViewById<View>(R.id.btn_find_me).performClick()
            shadowOf(screen).grantPermissions(coarse)
            screen.onRequestPermissionsResult(18, arrayOf(coarse), intArrayOf(0))
        }
        // Both paths store "-1" for their widget; the picker also returns it as its result.
        assertEquals("-1", AppSettings.getWidgetLocationKey(801))
        assertEquals("-1", shadowOf(picker).resultIntent.getStringExtra("data"))
        assertEquals("-1", AppSettings.getWidgetLocationKey(802))
        // The widget's own location screen closes once my location is chosen.
        assertTrue(widgetScreen.isFinishing)
    }

    @Test
    fun theCalendarStepsThroughMonthsAndBackToToday() {
        // Two calendars are added, to check that each one keeps its own month.
        add(CalendarWeatherWidget::class.java, 900)
        add(CalendarWeatherWidget::class.java, 901)
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks a header button on calendar 900, runs the looper and returns the header text.
        fun press(button: Int): String {
            widgets.getViewFor(900)!!.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return text(900, R.id.top_value)!!
        }
        val now = YearMonth.now()
        // The header shows the month enum's name, for example "MARCH".
        assertEquals(now.month.name, text(900, R.id.top_value))
        // The go-to-today button stays hidden while the current month is shown.
        assertEquals(View.GONE, widgets.getViewFor(900)!!.findViewById<View>(R.id.top_go_to_today).visibility)
        assertEquals(now.plusMonths(1).month.name, press(R.id.top_right_arrow))
        assertEquals(now.month.name, text(901, R.id.top_value)) // each calendar keeps its own month
        assertEquals(View.VISIBLE, widgets.getViewFor(900)!!.findViewById<View>(R.id.top_go_to_today).visibility)
        // The first left press returns to the current month, and the second moves to the month
        // before it.
        press(R.id.top_left_arrow)
        assertEquals(now.minusMonths(1).month.name, press(R.id.top_left_arrow))
        // Go-to-today jumps straight back to the current month.
        assertEquals(now.month.name, press(R.id.top_go_to_today))
    }
}
