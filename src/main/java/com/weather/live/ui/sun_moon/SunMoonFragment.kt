/*
 * Shows a per-day list of sun and moon times for the location passed in the fragment arguments.
 * onCreate reads that location, and onViewCreated sets up the background, toolbar and list, then
 * asks SunMoonViewModel to load data by the location key. The view model's dailyLiveData decides
 * which of the loading view, the list and the refresh button are visible. A successful result
 * hands its dailyForecasts to SunMoonItemAdapter.
 */
package com.weather.live.ui.sun_moon

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentSunMoonBinding
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.UIUtils
import com.util.clickDelay
import com.weather.live.Status
import com.weather.live.ui.home.OtherBackgroundFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SunMoonFragment :
    Hilt_SunMoonFragment<FragmentSunMoonBinding>() {

    private val viewModel: SunMoonViewModel by viewModels()
    /**
     * Set in onCreate from the arguments and read in onViewCreated, which runs later in the
     * fragment lifecycle.
     */
    private lateinit var location: LocationBean
    private val adapter = SunMoonItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location = Fragments.getArgsParcelable<LocationBean>(this)
        if (location != null) {
            this.location = location
        }
        // Without a location in the arguments, the hosting activity is closed.
        if (location == null) {
            finishActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalysisUtils.logEvent("show_sun_moon_more")
        justLayout()
        updateBackground()

        binding.toolbar.title = ""
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The location tag icon shows only when the stored page position key equals "-1".
        binding.imgLocationTag.isVisible = AppSettings.pagePositionKey == "-1"
        binding.tvToolbarTitle.text = location.locationName

        // Set before the adapter is attached, so the first bind already formats times in the
        // location's zone.
        adapter.timeZone = location.timeZone?.timeZone
        binding.recyclerView.adapter = adapter
        viewModel.dailyLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    binding.btnRefresh.isVisible = false
                    binding.loadingView.isVisible = true
                    binding.recyclerView.isVisible = false
                }

                Status.SUCCESS -> {
                    binding.recyclerView.isVisible = true
                    adapter.data = resource.data?.dailyForecasts
                    binding.loadingView.isVisible = false
                }

                // On error only the refresh button and the spinner change; the list keeps its
                // earlier visibility and data.
                Status.ERROR -> {
                    binding.btnRefresh.isVisible = true
                    binding.loadingView.isVisible = false
                }

                else -> {}
            }
        }
        // Retry reloads the same location key, and the result reaches the same observer above.
        binding.btnRefresh.clickDelay {
            viewModel.loadData(location.key)
        }
        // The first load is requested after the observer is registered, so its states reach the
        // views.
        viewModel.loadData(location.key)
    }

    private fun updateBackground() {
        val bgFragment = childFragmentManager.beginTransaction().apply {
            replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
        }
        // The replace runs synchronously, so frame_bg holds the background fragment before the
        // rest of setup, and it does not throw if state has already been saved.
        bgFragment.commitNowAllowingStateLoss()
    }

    /**
     * Keeps the list's bottom above the navigation bar. The bottom margin is the bar height when
     * the bar is shown and 0 otherwise.
     */
    private fun justLayout() {
        val navHeight = if (UIUtils.isNavigationBarShow(requireActivity())) {
            UIUtils.getNavigationBarHeight(requireActivity())
        } else {
            0
        }
        binding.recyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = navHeight
        }
    }
}
