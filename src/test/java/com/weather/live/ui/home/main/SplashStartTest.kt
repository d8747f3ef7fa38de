/*
 * Follows the home activity's start through its splash fragment. The later-run test saves a city
 * through MainViewModel's repository on one activity, destroys it, then builds a second activity
 * step by step so the splash can be seen right after create(). It then checks that the splash
 * leaves and the saved city's page shows. The first-run test clears the default preferences and
 * answers the splash's location request with a refusal, which must open the city search.
 */
package com.weather.live.ui.home.main

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obbenex.weather.databinding.FragmentHomeBinding
import com.obbenex.weather.databinding.FragmentSplashBinding
import com.velverex.AppSettings
import com.weather.StandIn
import com.weather.WeatherApp
import com.weather.live.GlobalData
import com.weather.live.ui.search.SearchCityActivity
import com.weather.tools.commonutil.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashStartTest {
    @Before
    fun server() {
        StandIn.start()
    }

    /**
     * setup() takes the activity through create, start, resume and visible in one call.
     */
    private fun launch(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.getIntent(RuntimeEnvironment.getApplication(), Intent.ACTION_MAIN)).setup()

    /**
     * Four 250 ms steps per second, so run(12) is 48 steps, or 12 s of looper time.
     */
    private fun run(seconds: Int) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(25)
    }

    /**
     * Gives null once the splash fragment has been removed from the activity.
     */
    private fun HomeActivity.splash() = supportFragmentManager.fragments.filterIsInstance<SplashFragment>().firstOrNull()

    @Test
    fun laterRunShowsSplashThenSavedCityPage() {
        // a previous run ended its splash (records both) and kept no "my location" page
        AppSettings.Launcher.recordLauncherApp()
        WeatherApp.instance.recordLocationPermission()
        // No saved city before the search, so the only page afterwards is the one added below.
        GlobalData.cityKeys = emptyList()
        val prev = launch()
        // the city is picked and saved as search saves it
        val repo = ViewModelProvider(prev.get())[MainViewModel::class.java].locateRepository
        // blockingFirst() waits for the first emitted list of matches, and first() takes the top
        // match; an empty list would throw NoSuchElementException.
        repo.addCity(repo.requestAutocompleteCitys("Paris").blockingFirst().first(), true)
        run(2)
        prev.pause().stop().destroy()
        // Only create() runs here, so the splash can be checked before the activity starts.
        val start = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication(), Intent.ACTION_MAIN)).create()
        val home = start.get()
        assertTrue(home.splash() != null)
        // Finishes the rest of the lifecycle by hand, as setup() would.
        start.start().postCreate(null).resume().visible()
        // 12 s of looper time is enough for the splash to finish and hand over to the home page.
        run(12)
        assertEquals(null, home.splash())
        // The home fragment is found by its tag and its view is bound to read the location text.
        val bar = FragmentHomeBinding.bind(home.supportFragmentManager.findFragmentByTag("HomeFragment")!!.requireView())
        assertEquals("Paris", bar.tvLocation.text.toString())
        start.pause().stop().destroy()
    }

    @Test
    fun firstRunWithoutPermissionAsksThenGoesToSearch() {
        // Clearing the default preferences erases any recorded launch, so this run counts as the
        // first.
        SPUtils.getInstance().clear()
        val controller = launch()
        val home = controller.get()
        run(1)
        val splash = FragmentSplashBinding.bind(home.splash()!!.requireView())
        assertEquals(View.VISIBLE, splash.lyFirstAllow.visibility)
        // "continue" asks for location
        splash.btnContinue.performClick()
        val asked = shadowOf(home).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // refused without a rationale: search opens, with no way back
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        run(1)
        val search = shadowOf(home).nextStartedActivityForResult
        assertEquals(SearchCityActivity::class.java.name, search.intent.component!!.className)
        // The default is true, so reading false means the intent sets "data" to false explicitly.
        assertEquals(false, search.intent.getBooleanExtra("data", true))
        controller.pause().stop().destroy()
    }
}
