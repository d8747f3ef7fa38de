/*
 * Shows a daily forecast list for the location passed in the fragment arguments. onCreate reads
 * that location, and finishes the host activity when there is none. onViewCreated then builds the
 * adapter and wires row taps to an interstitial ad, after which the details screen opens. It feeds
 * the adapter from the activity-scoped view model's daily LiveData, capping the list at 30 days
 * unless Vip.isVip() is true.
 */
package com.weather.live.ui.forecast.daily

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.obbenex.weather.databinding.FragmentDailyWeatherForecastBinding
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.util.delayRun
import com.weather.Vip
import com.weather.live.TopOnAdManager
import com.weather.live.ui.daily.WeatherDetailsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DailyForecastFragment: Hilt_DailyForecastFragment<FragmentDailyWeatherForecastBinding>() {

    /**
     * Scoped to the host activity, so this fragment observes the same view model instance, and the
     * same daily data, that the activity holds.
     */
    private val viewModel: DailyFtorecastViewModel by activityViewModels()

    lateinit var adapter: DailyForecastItemAdapter

    lateinit var location: LocationBean

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean: LocationBean? = Fragments.getArgsParcelable(this)
        if (bean != null) {
            location = bean
        }
        if (bean == null){
            finishActivity()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the missing-argument case: onCreate only asks the activity to finish, so the view
        // can still be created with location unset, and reading it would throw.
        if (!::location.isInitialized) return

        adapter = DailyForecastItemAdapter()
        adapter.listener = { position, item ->
            val data = adapter.data
            if (data != null) {
                TopOnAdManager.isOnStartShowAd = true
                TopOnAdManager.showInterstitialAd(requireActivity()) {
                    // The adapter's current list is captured before the ad is shown. The screen
                    // opens after a delay of 500 when the ad callback reports true, otherwise at
                    // once.
                    Runnable { WeatherDetailsActivity.start(requireContext(), location, position, data) }.delayRun(
                        if (it) 500 else 0
                    )

                }
            }
        }
        adapter.timeZone = location.timeZone?.timeZone
        binding.recyclerView.adapter = adapter

        viewModel.dailyLiveData.observe(viewLifecycleOwner) { resource ->
            val dailyLength = resource.data?.dailyForecasts?.size ?: 0

            if (dailyLength > 0) {
                if (Vip.isVip()) {
                    adapter.data = resource.data?.dailyForecasts
                }else {
                    // Example: 45 days gives subList(0, 30), while 10 days keeps all 10. Empty or
                    // missing data leaves the adapter's previous list in place.
                    val subCount = dailyLength.coerceAtMost(30)
                    adapter.data = resource.data?.dailyForecasts?.subList(0, subCount)
                }
            }
        }
    }
}
