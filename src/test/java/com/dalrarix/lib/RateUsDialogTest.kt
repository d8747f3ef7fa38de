/*
 * Drives the rate-us flow from the home screen's drawer with the main looper paused, so every
 * click is followed by idle() to run the work it posted. The rate helper opens the dialog from the
 * drawer item and taps one of its five stars. The test then checks which fragment took the
 * dialog's place, looking each one up by tag: four stars leave only the feedback dialog, and five
 * show a prompt whose OK button starts a market intent for the app's own package.
 */
package com.dalrarix.lib

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.weather.StandIn
import com.weather.live.ui.FeedbackFragmentDialog
import com.weather.live.ui.GoGoolePlayFragment
import com.weather.live.ui.home.main.HomeActivity
import com.weather.live.ui.home.main.MainDrawerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RateUsDialogTest {
    @Before
    fun server() {
        StandIn.start()
    }

    /**
     * Advances the paused main looper by 300 ms of fake time, which is long enough for fragment
     * transactions and dialog shows posted by a click to run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Finds a fragment whose tag is its class name, so it only works for dialogs that are added
     * with that tag; it returns null when none is showing.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? = findFragmentByTag(T::class.java.name) as T?

    /** Drawer "rate us", then a tap on star [n] of the dialog (its views come from com.dalrarix.lib.R). */
    private fun rate(fm: FragmentManager, drawer: View, n: Int) {
        drawer.findViewById<View>(com.obbenex.weather.R.id.ly_rate).performClick()
        idle()
        val dialog = fm.find<RateUsDialog>()!!
        assertNotNull(dialog.requireView().findViewById<View>(R.id.iv_rate_five_star_arrow))
        // Maps star n, from 1 to 5, to its view id. An n outside that range throws an index error.
        val star = intArrayOf(R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5)[n - 1]
        dialog.requireView().findViewById<View>(star).performClick()
        idle()
    }

    @Test
    fun fourStarsOpenFeedbackFiveOpenTheStore() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication(), Intent.ACTION_MAIN)).setup()
        val home = controller.get()
        idle()
        // The drawer lives in HomeFragment's child manager, and the dialogs are looked up in the
        // drawer's parentFragmentManager.
        val drawer = home.supportFragmentManager.findFragmentByTag("HomeFragment")!!
            .childFragmentManager.fragments.filterIsInstance<MainDrawerFragment>().first()
        val fm = drawer.parentFragmentManager

        rate(fm, drawer.requireView(), 4)
        // After four stars the rating dialog has gone and no store prompt exists; only feedback is
        // shown.
        assertNull(fm.find<RateUsDialog>())
        assertNull(fm.find<GoGoolePlayFragment>())
        val feedback = fm.find<FeedbackFragmentDialog>()!!
        // Cancelling feedback lets the second rating start again from the drawer.
        feedback.requireView().findViewById<View>(com.obbenex.weather.R.id.btn_cancle).performClick()
        idle()

        rate(fm, drawer.requireView(), 5)
        fm.find<GoGoolePlayFragment>()!!.requireView().findViewById<View>(com.obbenex.weather.R.id.btn_ok).performClick()
        idle()
        // Robolectric records the activity started by OK instead of launching it, so its data URI
        // can be compared.
        val store = shadowOf(home).nextStartedActivity
        assertEquals("market://details?id=" + home.packageName, store.dataString)
        controller.pause().stop().destroy()
    }
}
