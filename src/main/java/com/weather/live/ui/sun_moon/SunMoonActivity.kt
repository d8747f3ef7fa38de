/*
 * Opens a screen for one location and hosts a single fragment that shows its sun and moon details.
 * The location travels as a Parcelable extra under the key "data" from start into onCreate, which
 * hands it on to SunMoonFragment.
 */
package com.weather.live.ui.sun_moon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.weather.live.TopOnAdManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SunMoonActivity : Hilt_SunMoonActivity() {

    companion object {
        fun start(context: Context, location: LocationBean) {
            // Returns without launching while TopOnAdManager reports that an ad is showing.
            if (TopOnAdManager.checkShowingAd()) return
            try {
                val intent = Intent(context, SunMoonActivity::class.java)
                intent.putExtra("data", location)
                context.startActivity(intent)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and cast throw if the extra is absent or not a LocationBean, so launches go
        // through start, which always puts it.
        val location = intent.getParcelableExtra<Parcelable>("data")!! as LocationBean
        replaceFragment(Fragments.newInstance(SunMoonFragment::class.java, location))
    }
}
