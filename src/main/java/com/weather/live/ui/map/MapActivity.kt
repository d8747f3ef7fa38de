package com.weather.live.ui.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.obbenex.weather.databinding.ActivityWeatherRadarBinding
import com.dalrarix.lib.R
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.util.clickDelay
import com.weather.live.TopOnAdManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MapActivity : Hilt_MapActivity<ActivityWeatherRadarBinding>() {

    private val viewModel by viewModels<MapViewModel>()

    companion object {
        private const val KEY_LOCATION = "KEY_LOCATION"
        fun start(context: Context, locationModel: LocationBean?) {
            // Launching is skipped while an ad is showing, and when there is no location, so the
            // activity never opens in either case.
            if (TopOnAdManager.checkShowingAd()) return
            if (locationModel == null) return
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(KEY_LOCATION, locationModel)
            context.startActivity(intent)
        }
    }

    private lateinit var bean: LocationBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start only puts a non-null location, so this throws only when the activity is opened
        // without that extra.
        bean = intent.getParcelableExtra<LocationBean>(KEY_LOCATION)!!
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // No forced radar type: the user picks one from the menu
        if (viewModel.getForceType() == -1) {
            binding.imgMenu.clickDelay {
                RadarClazzDialogFragment.showDilaog(supportFragmentManager, viewModel.getCurrentRadarType()){
                    viewModel.setCurrentRadarType(it)
                }
            }
            viewModel.radarTypeLiveData.observe(this){
                switchMap(it)
            }
        } else {
            // A forced radar type hides the menu, so the user cannot switch types.
            binding.imgMenu.visibility = View.GONE
            switchMap(viewModel.getForceType())
        }
    }

    private fun switchMap(type: Int) {
            // Called from the radarTypeLiveData observer (or once for a forced type); observing
            // again here would leave one observer per switch, each replacing with its own old type.
            // The replace commits at once and does not throw if the state was already saved.
            supportFragmentManager.beginTransaction().apply {
                // Type 0 shows the rain radar; every other value shows the general map fragment.
                if (type == 0) {
                    replace(
                        R.id.container, Fragments.newInstance(
                            RainRadarFragment::class.java, bean
                        )
                    )
                } else {
                    replace(
                        R.id.container,
                        Fragments.newInstance(MapFragment::class.java, bean)
                    )
                }
            }.commitNowAllowingStateLoss()
    }
}
