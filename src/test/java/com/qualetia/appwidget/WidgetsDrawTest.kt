package com.qualetia.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.robolectric.RuntimeEnvironment
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.qualetia.widgetconfig.Round2x2ConfigActivity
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
import org.robolectric.annotation.LooperMode
import kotlin.math.roundToInt

/** Widgets bound under Robolectric's AppWidgetManager, updated the way the launcher asks for it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WidgetsDrawTest {
    private val app: WeatherApp = RuntimeEnvironment.getApplication() as WeatherApp
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun server() {
        StandIn.start()
        // Each test has a new app, but WorkManager keeps the first test's instance: start it afresh.
        // Robolectric leaves applicationInfo.processName null, so its greedy scheduler takes the
        // app's process for a secondary one and runs nothing: tell it this is the default one.
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
            it.javaClass.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, true)
        }
    }

    /** Binds [id] to [provider]; with [update], delivers the system's APPWIDGET_UPDATE broadcast to it. */
    private fun add(provider: Class<*>, id: Int, update: Boolean = true) {
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        if (update) app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClassName(app, provider.name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
    }

    private fun text(id: Int, viewId: Int) =
        widgets.getViewFor(id)?.findViewById<TextView>(viewId)?.text?.toString()

    /** The texts of every view [viewId] in widget [id]. */
    private fun texts(id: Int, viewId: Int): List<String> {
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return widgets.getViewFor(id)?.all().orEmpty().filter { it.id == viewId }.map { (it as TextView).text.toString() }
    }

    /** Runs the main looper while the update work fetches from the stand-in server. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "widgets not drawn" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun everyFamilyDrawsTheStoredCityAfterTheSystemUpdate() {
        AppSettings.tempUnitType = 0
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
        AppSettings.saveWidgetLocationKey(200, "900101")
        add(CalendarWeatherWidget::class.java, 200)

        until { families.keys.indices.all { !text(100 + it, families.values.elementAt(it).second).isNullOrEmpty() } }
        val temp = GlobalData.currentCondition!!.data!!.tempC.roundToInt().toString()
        assertEquals("New York", GlobalData.location!!.locationName)
        families.values.forEachIndexed { i, (tempView, cityView) ->
            assertEquals(temp, text(100 + i, tempView)!!.removeSuffix("°"))
            assertEquals("New York", text(100 + i, cityView)!!.removePrefix(" | "))
        }
        // A tap opens the app; the refresh button shows the spinner while the update runs
        val w42 = widgets.getViewFor(102)!!
        w42.findViewById<View>(R.id.widget_root).performClick()
        assertEquals("ACTION_WIDGET", shadowOf(app).nextStartedActivity.apply {
            assertEquals(HomeActivity::class.java.name, component!!.className)
        }.action)
        w42.findViewById<View>(R.id.btn_refresh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, widgets.getViewFor(102)!!.findViewById<View>(R.id.progress_bar).visibility)
        // The calendar marks the month's forecast days with their highs, today's first
        val high = CalendarWidgetUpdateWorker.getDailyCache("900101")?.dailyForecasts?.first()?.getTempMaxC()
        until { texts(200, R.id.tv_temp_max).contains("$high°") }
    }

    @Test
    fun configuringAWidgetWithASearchedCityStoresItsKeyAndRedrawsIt() {
        add(WeatherRoundWidget22::class.java, 400, update = false)
        val config = Robolectric.buildActivity(
            Round2x2ConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 400)
        ).setup().get()
        config.findViewById<View>(R.id.btn_location).performClick()
        val pick = shadowOf(config).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(WidgetAddLocationActivity::class.java, pick.intent).setup().get()
        picker.findViewById<View>(R.id.btn_add_city).performClick()
        val search = shadowOf(picker).nextStartedActivityForResult
        assertEquals(SearchCityActivity::class.java.name, search.intent.component!!.className)
        shadowOf(picker).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("data", "900102"))
        assertEquals("900102", AppSettings.getWidgetLocationKey(400))

        shadowOf(config).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        assertEquals(400, shadowOf(config).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        until { text(400, R.id.tv_location) == "Los Angeles" }

        // Removing the widget drops its location key
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClassName(app, WeatherRoundWidget22::class.java.name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 400)
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppSettings.getWidgetLocationKey(400))
    }

    @Test
    fun aWidgetWithNoStoredWeatherKeepsItsEmptyLayout() {
        AppSettings.notificationKey = null
        Thread.sleep(600) // past startWeatherUpdateTask's 500 ms repeat guard
        // The host shows the initial layout, then sends the update; the update work finds no city
        val id = widgets.createWidget(CoWeatherWidget42::class.java, R.layout.widget_4x2_transparent)
        until { WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork("WORK_UNIQUE_UPDATE_NAME").get().let { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }
        assertEquals(listOf("", ""), texts(id, R.id.tv_temp) + texts(id, R.id.tv_location))
    }
}
