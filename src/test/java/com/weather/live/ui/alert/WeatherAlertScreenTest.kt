/*
 * Checks the two ways into WeatherAlertActivity: tapping the alert banner on the home page, and a
 * notification PendingIntent handled by HomeActivity. Both end in assertAlertScreen, which works
 * out the expected title, city name and start and end times from the intent's own extras and
 * compares them with the built screen. The home pages are opened and waited on with the helpers
 * from the map package, and closeHomes runs after each test.
 */
package com.weather.live.ui.alert

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obbenex.weather.R
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.weather.StandIn
import com.weather.live.ui.home.main.HomeActivity
import com.weather.live.ui.map.closeHomes
import com.weather.live.ui.map.openHome
import com.weather.live.ui.map.waitFor
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WeatherAlertScreenTest {
    @Before
    fun server() {
        StandIn.start()
    }

    @After
    fun close() = closeHomes()

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The alert screen shows the title, area and the area's times in the city's zone. */
    private fun assertAlertScreen(intent: android.content.Intent) {
        // "data" holds the alert list and "data1" the index of the alert that was opened, 0 if it
        // is absent.
        val alerts = intent.getParcelableArrayListExtra<AlertBean>("data")!!
        val alert = alerts[intent.getIntExtra("data1", 0)]
        val city = intent.getParcelableExtra<LocationBean>(WeatherAlertActivity.KEY_LOCATION)!!
        val screen = Robolectric.buildActivity(WeatherAlertActivity::class.java, intent).setup().get()
        waitFor { text(screen, R.id.tv_title).isNotEmpty() }
        // The times are formatted in the city's time zone, not the JVM's, so the check does not
        // depend on the machine's zone.
        val fmt = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone(city.timeZone!!.name) }
        val area = alert.areaBeans!![0]
        assertEquals(alert.descriptionString, text(screen, R.id.tv_title))
        assertEquals(city.localizedName, text(screen, R.id.tv_location))
        // The epoch times are in seconds, so they are multiplied by 1000 for milliseconds; for
        // example 1700000000 s becomes 1700000000000 ms. The label is followed by two spaces.
        assertEquals("Start:  " + fmt.format(area.epochStartTime * 1000L), text(screen, R.id.tv_start_time))
        assertEquals("End:  " + fmt.format(area.epochEndTime * 1000L), text(screen, R.id.tv_end_time))
        // the "other alerts" bar only with a second alert to open
        assertEquals(if (alerts.size > 1) View.VISIBLE else View.GONE, screen.findViewById<View>(R.id.ly_bottom_alerts).visibility)
    }

    private fun bannerIntent(key: String): android.content.Intent {
        val home = openHome(key)
        // Polls until the home page has loaded its alerts and shows the banner.
        waitFor { home.findViewById<View>(R.id.ly_alert)?.visibility == View.VISIBLE }
        val banner = text(home, R.id.tv_alert)
        home.findViewById<View>(R.id.ly_alert).performClick()
        // Tapping the banner hides it at once, before the alert screen is built.
        assertEquals(View.GONE, home.findViewById<View>(R.id.ly_alert).visibility)
        val intent = shadowOf(home).nextStartedActivity
        // The banner's text must match the description of the alert the intent points to.
        assertEquals(banner, intent.getParcelableArrayListExtra<AlertBean>("data")!![intent.getIntExtra("data1", 0)].descriptionString)
        return intent
    }

    @Test
    fun homeAlertBannerOpensTheAlertWithAreaAndTimes() {
        assertAlertScreen(bannerIntent("900106"))
    }

    @Test
    fun alertNotificationOpensTheAlertScreen() {
        val shown = bannerIntent("901201")
        // In the notification bundle, "data" is a single alert and "data1" is the LocationBean,
        // unlike the activity intent, where "data1" is an index.
        val bundle = Bundle().apply {
            putParcelable("data", shown.getParcelableArrayListExtra<AlertBean>("data")!![shown.getIntExtra("data1", 0)])
            putParcelable("data1", shown.getParcelableExtra<LocationBean>(WeatherAlertActivity.KEY_LOCATION))
        }
        val pending = HomeActivity.getPendingIntent(RuntimeEnvironment.getApplication(),
            HomeActivity.ACTION_ALERT_NOTIFCATION, bundle)
        // The PendingIntent's saved intent is used to build HomeActivity as a tapped notification
        // would, and the intent it starts next is checked as an alert screen.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(pending).savedIntent).setup()
        assertAlertScreen(shadowOf(controller.get()).nextStartedActivity)
        controller.pause().stop().destroy()
    }
}
