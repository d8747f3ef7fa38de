/*
 * Hosts WeatherAlertFragment for a set of alerts. Both start overloads put the alert list under
 * "data", a selected index under "data1" and the location under KEY_LOCATION. onCreate copies
 * these extras into the fragment's arguments under the same keys, so the fragment reads what start
 * wrote. Entry and exit use fade animations.
 */
package com.weather.live.ui.alert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.weather.live.TopOnAdManager
import com.weather.live.ui.base.ContainerActivity

class WeatherAlertActivity : ContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(
            Fragments.newInstance(
                WeatherAlertFragment::class.java, Bundle().apply {
                    putParcelableArrayList("data", intent.getParcelableArrayListExtra("data"))
                    // Defaults to index 0 when the extra is absent.
                    putInt("data1", intent.getIntExtra("data1", 0))
                    putParcelable(KEY_LOCATION, intent.getParcelableExtra(KEY_LOCATION))
                }
            )
        )
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the fade-out applies to this activity's exit.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    companion object {

        const val KEY_LOCATION = "location"

        fun start(
            context: Context,
            locationModel: LocationBean,
            alertModel: List<AlertBean>,
            index: Int
        ) {
            // No activity is started while an ad is showing. The index is not checked against the
            // list size here.
            if (TopOnAdManager.checkShowingAd()) {
                return
            }
            Intent(context, WeatherAlertActivity::class.java).apply {
                // Copied into an ArrayList because this extra requires that type.
                putParcelableArrayListExtra("data", ArrayList(alertModel))
                putExtra("data1", index)
                putExtra(KEY_LOCATION, locationModel)
            }.also {
                context.startActivity(it)
                (context as? Activity)?.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
        }

        fun start(
            context: Context,
            locationModel: LocationBean,
            alertModel: AlertBean
        ) {
            // Wraps the single alert as index 0, skips the ad check and the fade-in, and drops any
            // exception from startActivity so the caller carries on.
            try {
                Intent(context, WeatherAlertActivity::class.java).apply {
                    putParcelableArrayListExtra("data", ArrayList(listOf(alertModel)))
                    putExtra("data1", 0)
                    putExtra(KEY_LOCATION, locationModel)
                }.also {
                    context.startActivity(it)
                }
            } catch (e: Exception) {
            }
        }
    }
}
