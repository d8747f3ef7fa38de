/*
 * Shows the weather for one saved location as a scrolling list with pull-to-refresh. It is one
 * page among several, and its location key comes from the "data" argument. The fragment passes
 * lifecycle and page-visibility changes to its WeatherViewModel and observes that model's LiveData
 * for conditions, daylight, location, units, margins and request results. Only the visible page
 * writes its condition, location and scroll alpha into the activity-scoped MainViewModel. Every
 * refresh goes through requestWeatherData, and in location mode a refresh first passes permission
 * and Play services location-settings checks. Two flags remember that the user was sent to a
 * system screen, so that onResume or onStart can retry when they come back.
 */
package com.weather.live.ui.home.weather

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentWeatherBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.NetworkUtils
import com.util.UIUtils
import com.util.delayRun
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.util.runCatch
import com.weather.justAddedLocationKey
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.Resource
import com.weather.live.Status
import com.weather.live.customview.OffsetLinearLayoutManager
import com.weather.live.ui.LocationTipFragment
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.home.WeatherPagerAdapter
import com.weather.live.ui.home.main.MainViewModel
import com.weather.location.GPLocationUtils
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.commonutil.SizeUtils
import com.weather.tools.rx.RxBus
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * One instance per location page, and every page shares the activity-scoped homeViewModel. That is
 * why each write to it is gated on userVisibleHint.
 */
@AndroidEntryPoint
class WeatherFragment : Hilt_WeatherFragment<FragmentWeatherBinding>() {

    /**
     * Checked in onRequestPermissionsResult. The background-only request uses another code and is
     * made from a dialog fragment, so its result never reaches this fragment.
     */
    private val REQUEST_CODE_LOCATION = 18
    private val viewModel: WeatherViewModel by viewModels()
    private val homeViewModel: MainViewModel by activityViewModels()
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: WeatherPagerAdapter? = null
    private var snackbar: Snackbar? = null
    private var disposable: Disposable? = null
    /**
     * Latest condition that carries data, paired with isDaylight below. updateBackground publishes
     * only when both are set, and a full request clears both so a stale pair is not republished.
     */
    private var resourceCondition: Resource<CurrentConditionBean>? = null
    private var isDaylight: Boolean? = null
    /**
     * Becomes false the first time setRefresh(true) shows the spinner. A completion seen while it
     * is still true hides the spinner with no delay instead of after 820 ms.
     */
    private var isFirstRefresh: Boolean = true
    /**
     * Last known precipitation type, compared with each value from precipUnitLiveData to decide
     * whether a reload is needed.
     */
    private var precipType = AppSettings.precipitationType
    /**
     * Compared with AppSettings.pagePositionKey and justAddedLocationKey to tell whether this page
     * is the one those settings refer to.
     */
    private lateinit var locationKey: String
    /**
     * Set just before the location-settings resolution screen opens, and consumed in onResume when
     * the user comes back.
     */
    private var gotingChecking = false
    /**
     * Set when the user is sent to the app details screen, and consumed in the next onStart.
     */
    var isLocationPermisionShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "-1" when no argument was passed.
        locationKey = arguments?.getString("data") ?: "-1"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager key and visibility are set before the observers are bound and before the cache
        // load. That way the first values posted are handled knowing which page this is.
        viewModel.owner = this
        viewModel.pagerKey = locationKey
        viewModel.isCurrentPager = userVisibleHint
        bindLiveData()
        justLayout()
        initView()
        viewModel.registerEvent()
        viewModel.loadWeatherCache()
    }

    private fun initView() {
        // The spinner starts hidden. setRefresh(true) shows it only when a full request actually
        // starts.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayout.isNestedScrollingEnabled = false
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener { requestWeatherData(true) }
        layoutManager = OffsetLinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        val adapter = WeatherPagerAdapter(viewModel)
        // Only the page that is visible at creation starts with its adapter activated.
        // setUserVisibleHint switches it later.
        adapter.setActivated(userVisibleHint)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // Every scroll recomputes the background alpha and reports the last fully visible item to
        // the view model.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                computeAndUpdateScroll()
            }
        })
        this.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.annimEffect = AppSettings.isAnimationEffect
        // Only the visible page refreshes without forcing and resumes its adapter. Hidden pages
        // wait for setUserVisibleHint.
        if (userVisibleHint) {
            requestWeatherData(false)
            adapter?.onResume()
            hideSnackBar()
        }
        // Runs on every page, because the settings dialog could have been opened from any of them.
        handlePermissionResume()
    }

    override fun onResume() {
        super.onResume()
        handleLocationCheckSettingResume()
    }

    override fun onStop() {
        super.onStop()
        // Refresh is stopped on each stop. The adapter is paused only on the visible page, since
        // only that page's adapter was resumed.
        viewModel.stopRefreshWeather()
        if (userVisibleHint) {
            adapter?.onPause()
        }
    }

    override fun onDestroyView() {
        // Ends the RxBus subscription made in bindLiveData before the view goes away.
        disposable.notNullDispose()
        binding.swipeRefreshLayout.isRefreshing = false
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isDetached) return
        try {
            viewModel.isCurrentPager = isVisibleToUser
        } catch (e: Exception) {
        }

        // Before the layout exists, only the view-model flag is updated. onViewCreated reads
        // userVisibleHint itself later.
        if (isLayoutInitized) {
            viewModel.isCurrentPager = isVisibleToUser
            if (isVisibleToUser) {
                adapter?.also {
                    it.setActivated(true)
                    it.onResume()
                }
                // Republishes this page's cached condition to the shared model, so the background
                // follows the newly shown page.
                updateBackground()
                requestWeatherData(false)
                computeAndUpdateScroll()

                // After one second, hides a spinner that was left showing if no request is running
                // at that point.
                Runnable {
                    if (!viewModel.isRequesting()) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }.delayRun(1000L)
            } else {
                viewModel.stopRefreshWeather()
                adapter?.also {
                    it.setActivated(false)
                    it.onPause()
                }
            }
        }
    }

    private fun updateCurrentLocationInfo(location: LocationBean) {
        if (userVisibleHint) {
            val key = AppSettings.pagePositionKey
            // Only the visible page whose key matches the saved page position publishes its
            // location to the activity.
            if (key == locationKey) {
                homeViewModel.currentLocationLiveData.value = location
            }
        }
    }

    private fun requestPermissionLocation() {
        AnalysisUtils.logEvent("main_request_permission")
        // Only on Q is background location asked for together with foreground location. On R and
        // later, gotoRequestBackgroundLocation asks for it separately after foreground access is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_LOCATION)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    REQUEST_CODE_LOCATION)
        else
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_LOCATION)
    }

    /**
     * fore forces a full request even when the data is not due. ignoreRequesting lets a forced
     * request start while another one is in flight. For example, onStart on the visible page with
     * fresh data (fore false, not requesting, shouldWeatherData false) refreshes only the minute
     * forecast and alerts. A pull-to-refresh (fore true) runs the full request.
     */
    private fun requestWeatherData(fore: Boolean, ignoreRequesting: Boolean = false) {
        if (!isLayoutInitized) return
        if (viewModel.isRequesting() && !ignoreRequesting) {
            return
        }

        if (!viewModel.shouldWeatherData() && !fore) {
            viewModel.requestMimuteForecast(false)
            viewModel.requestAlert()
            return
        }

        // Cleared so updateBackground cannot publish the old condition until the new request
        // delivers both halves again.
        resourceCondition = null
        isDaylight = null
        setRefresh(true)
        viewModel.startRequest(requireContext())
    }

    private fun showCheckNewtworkConnection() {
        try {
            // Indefinite, so it stays on screen until hideSnackBar dismisses it, which the visible
            // page does in onStart.
            snackbar = Snackbar
                .make(binding.snackBarContainer, R.string.st_wearing_network_connect_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok) { NetworkUtils.openNetworkSettingWhenNoNet(requireContext()) }
            snackbar?.show()
        } catch (e: Exception) {
        } catch (oomE: OutOfMemoryError) {
            // Layout or Snackbar failures are swallowed here. On OutOfMemoryError a collection is
            // requested and the UI goes on without the message.
            System.gc()
        }
    }

    private fun hideSnackBar() {
        try {
            snackbar?.also {
                if (it.isShown) {
                    it.dismiss()
                }
            }
        } catch (e: Exception) {
        } catch (oomE: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun showLocationTipSnack() {
        Snackbar.make(binding.snackBarContainer, R.string.st_request_locating_for_location, Snackbar.LENGTH_SHORT)
            .setAction(R.string.st_setting) {
                // Sends the user to the dialog that can open the app's system settings.
                setupLocationInSetting()
            }.show()
    }

    private fun computeAndUpdateScroll() {
        val offset = binding.recyclerView.computeVerticalScrollOffset()
        // The alpha grows linearly with scroll distance and is not clamped. Where 450 dp is 1350
        // px, an offset of 675 px gives 0.5, and any offset past 1350 px gives a value above 1.
        val alpha = offset.toFloat() / SizeUtils.dp2px(450)
        if (userVisibleHint) homeViewModel.alphaBackgroundLiveData.value = alpha
        // RecyclerView reports -1 when no item is fully visible.
        viewModel.notifyVisibleItem(layoutManager.findLastCompletelyVisibleItemPosition())
    }

    private fun justLayout() {
        // When a navigation bar is shown, the list and the snackbar container are lifted by its
        // height so neither sits under the bar.
        if (UIUtils.isNavigationBarShow(requireActivity())) {
            val barHeight = UIUtils.getNavigationBarHeight(requireActivity())
            binding.swipeRefreshLayout.setPadding(0, 0, 0, barHeight)
            val params = binding.snackBarContainer.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin += barHeight
            binding.snackBarContainer.layoutParams = params
        }
    }

    /**
     * Showing is immediate. Hiding is posted, with a delay of 820 ms or zero when immediate is
     * true, so quick requests still show the spinner briefly.
     */
    private fun setRefresh(refresh: Boolean, immediate: Boolean = false) {
        try {
            if (refresh) {
                isFirstRefresh = false
                binding.swipeRefreshLayout.isRefreshing = true
            } else {
                Runnable {
                    binding.swipeRefreshLayout.isRefreshing = false
                }.delayRun(if (immediate) 0L else 820L)
            }
        } catch (e: Exception) {
        } catch (oomE: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun showNotificationSetAsSnack() {
        // Applies only when more than one city is saved. The just-added key is consumed once by
        // the page it matches, and the tip dialog opens one second later with the view model's
        // locationModel as its arguments.
        if (GlobalData.cityKeys.size > 1) {
            justAddedLocationKey?.also {
                if (justAddedLocationKey == locationKey) {
                    justAddedLocationKey = null
                    Runnable {
                        viewModel.locationModel?.also { lm -> Fragments.showDialog(LocationTipFragment::class.java, parentFragmentManager, args = lm) }
                    }.delayRun(1000L)
                }
            }
        }
    }

    private fun updateBackground() {
        // Writes the latest daylight value into the condition data, so a daylight change alone can
        // update the background.
        if (resourceCondition?.data != null && isDaylight != null) {
            resourceCondition!!.data!!.isDayTime = isDaylight!!
            if (userVisibleHint) homeViewModel.currentLiveData.value = Pair(true, resourceCondition!!)
        }
    }

    @SuppressLint("CheckResult")
    private fun bindLiveData() {
        // Every page subscribes, but only the visible page reacts. In location mode,
        // EVENT_REFRESH_DATA forces a refresh after two seconds, even over a request in flight.
        // EVENT_REFRESH_BUTTON goes through the permission flow in location mode and otherwise
        // forces a normal refresh.
        disposable = RxBus.toObservable(AppEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!userVisibleHint) return@subscribe
                    when (it.event) {
                        AppEvent.EVENT_REFRESH_DATA -> {
                            if (viewModel.isLocationMode) {
                                Runnable {
                                    requestWeatherData(true, true)
                                }.delayRun(2000L)
                            }
                        }
                        AppEvent.EVENT_REFRESH_BUTTON -> if (viewModel.isLocationMode) {
                            handleRefreshBtn()
                        } else {
                            requestWeatherData(true, false)
                        }
                    }
                }

        viewModel.currentConditionLiveData.observe(viewLifecycleOwner, {
            // Resources without data are ignored, so a loading or failed emission keeps the last
            // condition that was shown.
            if (it.data != null) {
                resourceCondition = it
                isDaylight = it.data?.isDayTime
                updateBackground()
                if (it.status == Status.SUCCESS && userVisibleHint) {
                    AnalysisUtils.logEvent("request_data_success")
                }
            }
        })

        viewModel.locationLiveData.observe(viewLifecycleOwner, {
            updateCurrentLocationInfo(it)
            showNotificationSetAsSnack()
        })

        viewModel.isDaylightLiveData.observe(viewLifecycleOwner, {
            // A null daylight value is ignored, which keeps the previous one.
            it?.also {
                isDaylight = it
                updateBackground()
            }
        })


        viewModel.precipUnitLiveData.observe(viewLifecycleOwner, {
            val oldType = precipType
            // A change reloads only when switching to or from type 2. For example, 0 to 1 is just
            // stored, while 1 to 2 or 2 to 0 forces a refresh that ignores any request in flight.
            if (it == null || oldType != it) {
                if (precipType == 2 || it == 2) {
                    // need reload weather data
                    requestWeatherData(true, true)
                }
                precipType = it
            }
        })

        viewModel.boxMarginLiveData.observe(viewLifecycleOwner, {
            // Side padding is 16 dp when the flag is true and zero otherwise. Padding is reset
            // only when the start padding differs, and the bottom is always 8 dp.
            val margin = if (it) SizeUtils.dp2px(16) else 0
            if (margin != binding.recyclerView.paddingStart) {
                val bottom = SizeUtils.dp2px(8)
                binding.recyclerView.setPadding(margin, 0, margin, bottom)
            }
        })

        // A failure shows an error message. Completion hides the spinner. Any other state is
        // ignored.
        viewModel.requestStateLiveData.observe(viewLifecycleOwner, {
            when (it) {
                is RequestState.RequestFailed -> {
                    handleRequestFailed(it.code)
                }
                is RequestState.RequestDataCompleted -> {
                    setRefresh(false, isFirstRefresh)
                }
                else -> {}
            }
        })
    }

    private fun handleRequestFailed(errorCode: Int) {
        // A network failure shows a toast and also the indefinite snackbar that links to network
        // settings. Location and data failures show only a retry toast. Any other code is ignored.
        when (errorCode) {
            RequestState.ERROR_CODE_NETWORK_INAVABLE -> {
                Toast.makeText(requireContext(), R.string.st_wearing_network_connect_error, Toast.LENGTH_SHORT).show()
                showCheckNewtworkConnection()
            }
            RequestState.ERROR_CODE_LOCATION -> {
                Toast.makeText(context, R.string.reqeust_error_retry, Toast.LENGTH_SHORT).show()
            }
            RequestState.ERROR_CODE_DATA_ALl -> {
                Toast.makeText(context, R.string.reqeust_error_retry, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Success runs sucess. A resolvable failure runs error when it is given, and otherwise opens
     * the system resolution screen. Any other failure runs noHandleError. All callbacks are run
     * through runCatch.
     */
    private fun checkLocationSetting(sucess: Runnable? = null,
                                     error: Runnable? = null,
                                     noHandleError: Runnable? = null) {
        AnalysisUtils.logEvent("weather_check_setting")
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
        val settingsRequest = builder.build()
        LocationServices.getSettingsClient(requireContext())
                .checkLocationSettings(settingsRequest)
                .addOnSuccessListener {
                    AnalysisUtils.logEvent("weather_check_setting_success")
                    sucess?.runCatch()
                }
                .addOnFailureListener { exception ->
                    AnalysisUtils.logEvent("weather_check_setting_failed")
                    val statusCode = (exception as ApiException).statusCode
                    if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        if (error != null) {
                            error.runCatch()
                        } else {
                            AnalysisUtils.logEvent("weather_check_setting_handle")
                            // Set before the resolution screen opens, so that
                            // handleLocationCheckSettingResume re-checks once the user returns.
                            gotingChecking = true
                            (exception as ResolvableApiException).startResolutionForResult(requireActivity(), 666)
                        }
                    } else {
                        noHandleError?.runCatch()
                    }
                }
    }

    private fun handleLocationCheckSettingResume() {
        if (gotingChecking) {
            gotingChecking = false
            AnalysisUtils.logEvent("weather_check_setting_resume")
            // The re-check is delayed one second after resume. On success it forces a full refresh
            // and tells the user to try again. An unresolvable failure does nothing, since no
            // noHandleError is passed.
            Runnable {
                // the empty error handler keeps the resolution dialog from showing again
                checkLocationSetting(Runnable {
                    requestWeatherData(true, true)
                    Toast.makeText(requireContext(), R.string.try_again_location_tip, Toast.LENGTH_SHORT).show()
                }, Runnable {})
            }.delayRun(1000L)
        }
    }

    private fun handlePermissionResume() {
        if (isLocationPermisionShow) {
            isLocationPermisionShow = false
            // A refresh is forced only if the user granted location access while in the app
            // settings screen.
            if (context.hasLocationPermission()) {
                requestWeatherData(true, true)
            }
        }
    }

    private fun handleRefreshBtn() {
        if (viewModel.isLocationMode) {
            val activity = requireActivity()
            // With permission, the settings check refreshes on success or on an unresolvable
            // failure. A resolvable failure opens the resolution screen instead.
            if (activity.hasLocationPermission()) {
                checkLocationSetting(Runnable {
                    AnalysisUtils.logEvent("refresh_button_click_0")
                    requestWeatherData(true)
                },
                        noHandleError = Runnable {
                            AnalysisUtils.logEvent("refresh_button_click_1")
                            requestWeatherData(true)
                        })
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AnalysisUtils.logEvent("refresh_button_click_2")
                requestPermissionLocation()
            } else {
                AnalysisUtils.logEvent("refresh_button_click_3")
                showLocationTipSnack()
            }
        } else {
            AnalysisUtils.logEvent("refresh_button_click_4")
            requestWeatherData(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (isDetached) return
        // A denial is ignored. A grant runs the settings check, which refreshes on success, and
        // then starts the background-location flow.
        if (requestCode == REQUEST_CODE_LOCATION && context.hasLocationPermission()) {
            AnalysisUtils.logEvent("main_per_true")
            checkLocationSetting(Runnable { requestWeatherData(true) })
            gotoRequestBackgroundLocation()
        }
    }

    private fun gotoRequestBackgroundLocation() {
        // Below Q there is no separate background permission, so nothing is done. If the user may
        // see a rationale, the explaining dialog is shown. Otherwise the settings dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requireContext().hasBackgroundLocationPermission()) return
            val show = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (show) {
                AnalysisUtils.logEvent("refresh_blocation_setup")
                requestBackgroundLocationPermission()
            } else {
                setupLocationInSetting()
            }
        }
    }

    private fun requestBackgroundLocationPermission() {
        if (requireContext().hasBackgroundLocationPermission()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The permission is requested from the dialog fragment, so its result goes to the
                // dialog rather than to this fragment's onRequestPermissionsResult.
                Fragments.showDialog(BackgroundLocaitonPermissionDialog::class.java, parentFragmentManager).also {
                    val dialog = it as BackgroundLocaitonPermissionDialog
                    dialog.confirmListener = {
                        dialog.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 123)
                    }
                    dialog.cancelListener = {
                    }
                }
            } catch (e: Exception) {
            } catch (oomE: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    private fun setupLocationInSetting() {
        try {
            Fragments.showDialog(LocationSettingTipDialog::class.java, parentFragmentManager).also {
                val dialog = it as LocationSettingTipDialog
                // The flag is set before leaving, so that handlePermissionResume re-checks access
                // on the next onStart.
                dialog.confirmListener = {
                    isLocationPermisionShow = true
                    AnalysisUtils.logEvent("weather_blocation_goto_setting")
                    IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
                }
                dialog.cancelListener = {
                    AnalysisUtils.logEvent("weather_blocation_goto_cancel")
                }
            }
        } catch (e: Exception) {
        } catch (oomE: OutOfMemoryError) {
            System.gc()
        }
    }
}
