package com.weather

import android.os.Looper
import com.weather.live.ui.home.main.HomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {
    @Before
    fun server() {
        StandIn.start()
    }

    @Test
    fun homeActivityStarts() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // In PAUSED looper mode, posted work waits until the main looper is idled, so fragment
        // transactions queued during setup only run here.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.fragments.firstOrNull())
        controller.pause().stop().destroy()
    }
}
