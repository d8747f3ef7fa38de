/*
 * Hosts HourlyForecastFragment for one location. start puts the LocationBean under the "data"
 * extra, and onCreate reads that Parcelable back and passes it to the new fragment.
 */
package com.weather.live.ui.forecast.hourly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.weather.live.TopOnAdManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HourlyForecastActivity : Hilt_HourlyForecastActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val result = intent.getParcelableExtra<Parcelable>("data")
        replaceFragment(Fragments.newInstance(HourlyForecastFragment::class.java, result))
    }
    
    companion object {
        fun start(context: Context, localtionBean: LocationBean) {
            // Opens nothing while TopOnAdManager.checkShowingAd() returns true.
            if (TopOnAdManager.checkShowingAd()) return
            
            // runCatching swallows any exception from building or starting the intent, so a failed
            // launch gives the caller no signal.
            runCatching {
                val intent = Intent(context, HourlyForecastActivity::class.java)
                intent.putExtra("data", localtionBean)
                context.startActivity(intent)
            }
        }
    }
}
