/*
 * Shows two lists of suggested locations, popular and neighboring, and lets the user pick one or
 * open a search screen. Both lists share one tap handler, which either pages the shared
 * MainViewModel to the tapped location or asks this fragment's HotLocationViewModel to add it as a
 * city. Data is requested only when the fragment becomes visible after its layout exists. Each
 * list and its title are revealed only once a non-empty result arrives.
 */
package com.weather.live.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.obbenex.weather.databinding.FragmentHotLocationsBinding
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.UIUtils
import com.util.clickDelay
import com.weather.live.ui.home.main.MainViewModel
import com.weather.live.ui.search.SearchCityActivity
import com.weather.live.ui.search.SearchMapActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HotLocationsFragment : Hilt_HotLocationsFragment<FragmentHotLocationsBinding>() {

    private val viewModel: HotLocationViewModel by viewModels()
    /**
     * Scoped to the host activity, so paging requests reach the same MainViewModel the activity
     * and its other fragments use.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var popularAdapter: PopularLocationAdapter
    private lateinit var neighborAdapter: PopularLocationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        binding.lyGoSearch.clickDelay {
            SearchCityActivity.startForResult(this, 0)
        }
        binding.btnCustom.clickDelay {
            SearchMapActivity.startForResult(this, 3)
        }
        popularAdapter = PopularLocationAdapter().apply {
            listener = {
                selectLocaton(it)
            }
            binding.recyclerViewPopular.adapter = this
        }
        neighborAdapter = PopularLocationAdapter(true).apply {
            listener = {
                selectLocaton(it)
            }
            binding.recyclerViewNeighbors.adapter = this
        }

        viewModel.topCitiesLiveData.observe(viewLifecycleOwner) {
            // Null or empty data leaves the list and title unchanged, so a list that was shown
            // earlier is never hidden again.
            if (!it.data.isNullOrEmpty()) {
                binding.recyclerViewPopular.visibility = View.VISIBLE
                binding.tvPopularTitle.visibility = View.VISIBLE
                popularAdapter.data = it.data
            }
        }
        viewModel.neighborLocationLiveData.observe(viewLifecycleOwner) {
            if (!it.data.isNullOrEmpty()) {
                binding.recyclerViewNeighbors.visibility = View.VISIBLE
                binding.tvNeighborsTitle.visibility = View.VISIBLE
                neighborAdapter.data = it.data
            }
        }
    }

    private fun selectLocaton(locationModel: LocationBean) {
        // If the tapped location's key matches the stored page position key, the pager moves to
        // that location; otherwise the location is added as a new city.
        if (AppSettings.pagePositionKey == locationModel.key) {
            mainViewModel.pagerToLocation(locationModel.key)
        } else viewModel.addCity(CityBean(locationModel))
    }

    private fun setupLayout() {
        // Bottom padding equal to the navigation bar height keeps the last rows from sitting
        // behind the bar.
        if (UIUtils.isNavigationBarShow(requireActivity())) {
            val height = UIUtils.getNavigationBarHeight(requireActivity())
            binding.lyRoot.setPadding(0, 0, 0, height)
        }
    }


    private fun loadData() {
        viewModel.requestTopLocations()
        viewModel.requestNeighborLocations()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the view exists, so requests wait for the layout.
        // Both requests run again each time the fragment becomes visible.
        if (isVisibleToUser && isLayoutInitized) {
            loadData()
        }
    }
}
