package com.weather.live.ui.home

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentLocationListBinding
import com.service.weather.api.locations.CityBean
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.clickDelay
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.weather.live.ui.home.main.MainViewModel
import com.weather.live.ui.search.SearchCityActivity
import com.weather.live.ui.search.SearchMapActivity
import com.weather.tools.commonutil.IntentUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable

/**
 * 位置列表fragment
 */
@AndroidEntryPoint
class LocalListFragment : Hilt_LocalListFragment<FragmentLocationListBinding>() {
    /**
     * Fragment-scoped view model, separate from the activity-scoped one below.
     */
    private val viewModel: LocaltionListViewModel by viewModels()

    /**
     * Shared with the host activity; every path in this fragment that finds location permission
     * granted calls addMyLocation on it.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private var disposable: Disposable? = null
    /**
     * Request code used when the system says a rationale should be shown; a denial under this code
     * only shows a toast.
     */
    private val REQUEST_CODE_LOCATION: Int = 291
    /**
     * Request code used when no rationale should be shown, which covers the first request and a
     * permanent denial; a denial under this code leads to the app-settings dialog instead.
     */
    private val REQUEST_CODE_LOCATION1: Int = 292
    /**
     * Set to true just before the user is sent to the app details screen, so onStart can tell that
     * the fragment is being shown again after that trip.
     */
    var isLocationPermisionShow: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        binding.lyGoSearch.clickDelay {
            SearchCityActivity.startForResult(this,
                2,
                false,
                true)
        }
        binding.btnCustom.clickDelay {
            SearchMapActivity.start(requireContext())
        }
        // Tapping the "my location" row adds the current location if permission is held, otherwise
        // it goes through the permission request flow.
        binding.lyMyClick.clickDelay {
            requestLocationPermission()
        }
    }

    override fun onStart() {
        super.onStart()
        handlePermissionResume()
    }

    private fun handlePermissionResume() {
        // The flag is cleared before the permission check, so the check runs once per settings
        // trip rather than on every later onStart.
        if (isLocationPermisionShow) {
            isLocationPermisionShow = false
            if (context.hasLocationPermission()) {
                mainViewModel.addMyLocation()
            }
        }
    }

    /**
     * 设置定位设置
     */
    private fun setupLocationInSetting() {
        val dialog =
            Fragments.showDialog(LocationSettingTipDialog::class.java, parentFragmentManager) as LocationSettingTipDialog
        // The flag is set inside the confirm callback, so dismissing the dialog without confirming
        // leaves onStart with nothing to do.
        dialog.confirmListener = {
            isLocationPermisionShow = true
            IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
        }

    }

    private fun requestLocationPermission() {
        AnalysisUtils.logEvent("click_my_location")
        if (requireContext().hasLocationPermission()) {
            mainViewModel.addMyLocation()
        }
        // The rationale answer picks the request code, and so what onRequestPermissionsResult does
        // on denial: for example, a user who chose never to be asked again gets code 292 and then
        // the settings dialog.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestRe(REQUEST_CODE_LOCATION1)
        } else {
            requestRe(REQUEST_CODE_LOCATION)
        }

    }

    fun requestRe(code: Int) {
        // Background location is added only when the SDK level is exactly Q; every other level
        // asks for fine and coarse location only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION), code)
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), code)
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), code)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // The result can arrive after the fragment has left its activity, and requireContext would
        // then throw, so the callback is skipped.
        if (isDetached) {
            return;
        }
        if (requestCode == REQUEST_CODE_LOCATION1) {
            if (requireContext().hasLocationPermission()) {
                mainViewModel.addMyLocation()
            } else {
                setupLocationInSetting()
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            if (context.hasLocationPermission()) {
                mainViewModel.addMyLocation()
            } else {
                Toast.makeText(requireContext(),
                    R.string.allow_location_permission_error,
                    Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun requestData(cities: List<CityBean>) {
        cities.forEach {
            viewModel.requestCityWeather(it.key, it.key)
        }
        viewModel.requestTimeZone(cities.map { it.key })
    }

    override fun onDestroyView() {
        // Disposed before super so no subscription outlives the view.
        disposable.notNullDispose()
        super.onDestroyView()
    }

    private fun setupLayout() {
    }
}
