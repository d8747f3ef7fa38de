/*
 * Runs the home screen: a ViewPager with one weather page per saved location key and a trailing
 * hot-locations page, a start drawer, and a toolbar showing the current page's location name, icon
 * and temperature. onViewCreated installs the drawer and background child fragments, observes the
 * activity-scoped MainViewModel and an RxBus event stream, and wires the click handlers;
 * bindLocation then creates or refreshes MainWeatherPagerAdapter from each cities emission.
 * Selecting a page stores its key in AppSettings.pagePositionKey, which indexByKey later turns
 * back into a page index. Location permission is asked foreground first and background second,
 * falling back to a dialog that opens app settings. isGotoPermissionOnDetails carries that flow
 * across onStart so the device location is added when the user returns with permission granted.
 */
package com.weather.live.ui.home.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentHomeBinding
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.WeatherUtils
import com.util.clickDelay
import com.util.delayRun
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.util.notNullDispose
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.Resource
import com.weather.live.TopOnAdManager
import com.weather.live.ui.base.BaseFragment
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.HotLocationsFragment
import com.weather.live.ui.home.LandscapThemeBgFragment
import com.weather.live.ui.home.LocalListFragment
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.home.weather.WeatherFragment
import com.weather.live.ui.locatemanager.LocationManagerActivity
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.rx.RxBus
import com.weather.tools.rx.SafeWrapTransformer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), DrawerCallback {
    companion object {
        const val TAG = "HomeFragment"
    }

    /**
     * Created on the first citiesLiveData emission in bindLocation; refreshLocationslist,
     * pageCallback and onBackPressed dereference it with !!, so they assume a list has already
     * arrived.
     */
    private var adapter: MainWeatherPagerAdapter? = null
    /**
     * Scoped to the host activity, so this fragment shares one MainViewModel instance with
     * anything else in that activity.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Pending delayed page jump, kept so a newer scrollToPagerBy call can cancel one that has not
     * run yet.
     */
    private var lastPagerRunner: Runnable? = null
    private lateinit var drawerFragment: MainDrawerFragment
    /**
     * Set once the user taps the tip button; after that onStart no longer re-checks permissions or
     * re-shows the tip.
     */
    private var isShownPermissionTip = false
    private val REQUEST_CODE_LOCATION = 546
    private var disposable: Disposable? = null
    /**
     * True while a return from a permission dialog or app settings is expected; onStart clears it
     * and adds the device location if foreground permission is now granted.
     */
    internal var isGotoPermissionOnDetails: Boolean = false

    /**
     * Latest value from alphaBackgroundLiveData, read by changeToolbarStats when its delayed run
     * fires.
     */
    private var backgroundAlpha = 0f
    /**
     * Current toolbar mode, compared against the new one so the ViewSwitcher is flipped only on a
     * real change.
     */
    private var slideToSubToolbar: Boolean = false

    /**
     * Maps a location key to its time zone name, filled from currentLocationLiveData.
     */
    private val timeZoneMap = mutableMapOf<String, String?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in drawerFragment so drawerListener can toggle its userVisibleHint when the drawer
        // opens or closes.
        Fragments.newInstance(MainDrawerFragment::class.java).let {
            drawerFragment = it
            childFragmentManager.beginTransaction()
                .replace(R.id.container_drawer, it)
                .commitNowAllowingStateLoss()
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.bg_container, Fragments.newInstance(LandscapThemeBgFragment::class.java))
            .commitNowAllowingStateLoss()

        // Both page-selection sources go through the same debounced jump, so the later of two
        // close emissions wins.
        viewModel.pageSelectedLiveData.observe(viewLifecycleOwner) {
            scrollToPagerBy(it)
        }
        viewModel.pageToKeyLiveData.observe(viewLifecycleOwner) {
            scrollToPagerBy(it)
        }

        //监听通知
        disposable = RxBus.toObservable(AppEvent::class.java)
            .compose(SafeWrapTransformer.safeWrap<AppEvent>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Events other than these two are ignored.
                when (it.event) {
                    AppEvent.EVENT_REFRESH_LOCATIONS -> {
                        updateLocationInfo()
                    }

                    AppEvent.EVENT_RUP -> {
                        refreshLocationslist()
                    }
                }
            }

        viewModel.getEventLiveData().observe(viewLifecycleOwner) {
            try {
                // An event value of 0 steps the pager back one page; any exception, for example
                // from the binding, is swallowed.
                if (it == 0) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                }
            } catch (e: Throwable) {

            }
        }

        viewModel.currentLiveData.observe(viewLifecycleOwner) {
            // The observed value is a pair whose second part is a Resource; when its data is not a
            // CurrentConditionBean (loading, error, null) the previous icon and temperature stay
            // on screen.
            val current = (it.second as Resource<*>).data as? CurrentConditionBean ?: return@observe
            binding.imgWeatherIcon.setImageResource(
                WeatherUtils.getSettingdWeatherIcon(
                    current.iconId, current.isDayTime
                )
            )

            // tempUnitType 0 picks Celsius, any other value Fahrenheit; for example 21.6 rounds to
            // 22 and is shown as "22°".
            val temp = if (AppSettings.tempUnitType == 0) {
                current.tempC
            } else {
                current.tempF
            }

            binding.tvWeatherTemp.text = temp.roundToInt().toString() + "°"
        }

        viewModel.currentLocationLiveData.observe(viewLifecycleOwner) {
            updateLocationInfo(it)
        }

        viewModel.alphaBackgroundLiveData.observe(viewLifecycleOwner) {
            this.backgroundAlpha = it
            // The switch runs 500 ms later and reads backgroundAlpha at that moment, so quick
            // successive updates act on the latest value.
            Runnable { changeToolbarStats() }.delayRun(500)
        }

        binding.viewPager.offsetLeftAndRight(1)
        binding.viewPager.addOnPageChangeListener(pageCallback)
        binding.drawerLayout.addDrawerListener(drawerListener)

        binding.btnMenu.clickDelay { switchDrawer() }

        binding.btnLocations.clickDelay {
            LocationManagerActivity.start(requireContext(), false)
        }

        binding.tvLocation.clickDelay {
            AnalysisUtils.logEvent("home_goto_location")
            // The location screen is started from the ad callback, so it opens only once the
            // interstitial step has finished.
            TopOnAdManager.showInterstitialAd(requireActivity()) {
                LocationManagerActivity.start(requireContext())
            }
        }
        binding.tvSubLocation.clickDelay {
            AnalysisUtils.logEvent("home_goto_location")
            TopOnAdManager.showInterstitialAd(requireActivity()) {
                LocationManagerActivity.start(requireContext())
            }
        }

        // The pager adapter is created inside this observer, not here directly.
        bindLocation()

        binding.btnLocationTip.clickDelay {
            hideLocationTipButton()
            checkAndRequestLocationPermission()
        }
    }

    private fun checkAndRequestLocationPermission() {
        // Marks the tip as handled so onStart stops re-showing it.
        isShownPermissionTip = true
        val isLocationPermission = context.hasLocationPermission()
        //先申请前台权限，再申请后台权限
        val isForegroundLocationPermission = context.hasBackgroundLocationPermission()
        // Foreground granted but background missing leads to the background request; both granted
        // does nothing; foreground missing asks for foreground first.
        if (isLocationPermission) {
            if (!isForegroundLocationPermission) {
                gotoRequestBackgroundLocation()
            }
        } else {
            requestLocationPermission(true, REQUEST_CODE_LOCATION)
        }
    }

    private fun requestLocationPermission(showErrorTip: Boolean, requestCode: Int) {
        // The settings dialog is chosen only when showErrorTip is false and no rationale is due;
        // the single call here passes true, so it always goes to the request branch.
        if (
            !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            && !showErrorTip
        ) {
            setupLocationInSetting(false)
        } else {
            // On API 29 background location is asked together with foreground; from API 30 on it
            // is left out because the platform requires a separate request, which
            // checkAndRequestLocationPermission makes later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), requestCode
                )
            } else if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), requestCode
                )
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), requestCode
                )
            }
        }
    }

    private fun requestBackgroundLocationPermission() {
        if(requireContext().hasBackgroundLocationPermission()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any failure while showing or casting the dialog is swallowed.
            runCatching {
                val dialog =
                    Fragments.showDialog(
                        BackgroundLocaitonPermissionDialog::class.java,
                        parentFragmentManager
                    ) as BackgroundLocaitonPermissionDialog
                // The dialog itself issues the request with code 123, so its result goes to the
                // dialog and not to onRequestPermissionsResult here, which handles only 546.
                dialog.confirmListener = {
                    dialog.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        123
                    )
                }

                dialog.cancelListener = {

                }
            }
        }
    }

    private fun gotoRequestBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With a rationale due, the in-app background dialog is shown and
            // isGotoPermissionOnDetails is set so onStart can finish the flow; otherwise the user
            // is pointed to app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                AnalysisUtils.logEvent("main_blocation_setup")
                isGotoPermissionOnDetails = true
                requestBackgroundLocationPermission()
            } else {
                setupLocationInSetting(true)
            }
        }
    }

    private fun setupLocationInSetting(backgroundPermission : Boolean) {
        runCatching {
            // Cleared first; only confirming the foreground variant sets it again, so a return
            // from settings after a background-only request does not call addMyLocation through
            // onStart.
            isGotoPermissionOnDetails = false
            val dialog = Fragments.showDialog(
                LocationSettingTipDialog::class.java,
                this@HomeFragment.parentFragmentManager
            ) as LocationSettingTipDialog
            dialog.confirmListener = {
                if(!backgroundPermission) {
                    isGotoPermissionOnDetails = true
                }
                AnalysisUtils.logEvent("main_blocation_goto_setting")
                IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
            }
            dialog.cancelListener = {
                AnalysisUtils.logEvent("main_blocation_goto_cancel")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked only once at least one launch is counted, and only until the user has tapped the
        // tip.
        if (!isShownPermissionTip && AppSettings.Launcher.appLauncherNum >= 1) {
            checkLocationPermission()
        }
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            if (context.hasLocationPermission()) {
                handlerPermissionOk()
            }
        }
    }

    private fun handlerPermissionOk() {
        viewModel.addMyLocation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Granted leads to adding the location; denied with a rationale still due shows a toast;
        // denied with no rationale (such as after "don't ask again") offers app settings.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (requireContext().hasLocationPermission()) {
                handlerPermissionOk()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                Toast.makeText(
                    context,
                    R.string.allow_location_permission_error,
                    Toast.LENGTH_SHORT
                ).show()
            } else if(!requireContext().hasLocationPermission()){
                setupLocationInSetting(false)
            }
        }
    }

    private fun checkLocationPermission() {
        // The tip appears when either foreground or background location is missing.
        if (!context.hasLocationPermission() ||
            !context.hasBackgroundLocationPermission()) {
            showLocationTipButton()
        } else {
            hideLocationTipButton()
        }
    }

    private fun showLocationTipButton() {
        AnalysisUtils.logEvent("show_location_tip_button")
        binding.btnLocationTip.visibility = View.VISIBLE
        binding.btnLocationTip.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.anim_location_tip
            )
        )
    }

    private fun hideLocationTipButton() {
        binding.btnLocationTip.visibility = View.GONE
        binding.btnLocationTip.clearAnimation()
    }

    private fun changeToolbarStats() {
        // An alpha of 0.95 selects the sub toolbar and 0.5 the main one; a value that keeps the
        // same mode returns without touching the views.
        val slideToSub = backgroundAlpha >= 0.9f
        if (slideToSub == this.slideToSubToolbar)
            return
        this.slideToSubToolbar = slideToSub
        if (slideToSub) {
            binding.viewSubBackground.visibility = View.VISIBLE
            binding.viewSubBackground.setBackgroundResource(R.color.transparent_black_20)
            binding.viewSwitcher.setInAnimation(requireContext(), R.anim.enter_from_top)
            binding.viewSwitcher.showNext()
        } else {
            binding.viewSubBackground.visibility = View.GONE
            binding.viewSwitcher.setInAnimation(requireContext(), R.anim.enter_from_bottom)
            binding.viewSwitcher.showPrevious()
        }
    }

    fun scrollToPagerBy(locationKey: String?) {
        try {
            // Removing the previous runnable means only the last key requested within the 100 ms
            // delay is applied.
            lastPagerRunner?.let { binding.viewPager.removeCallbacks(it) }
            lastPagerRunner = Runnable {
                try {
                    // indexByKey gives -1 for an unknown key; ViewPager clamps that to the first
                    // page.
                    val index = indexByKey(locationKey)
                    binding.viewPager.setCurrentItem(index, false)
                    lastPagerRunner = null
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }
            }

            binding.viewPager.postDelayed(lastPagerRunner, 100)
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun updateLocationInfo(locaton: LocationBean? = null) {
        if (adapter == null) {
            return
        }
        // Null on the hot-locations page, on the single local-list page, or for an index outside
        // the data.
        val key = adapter?.getDataItem(binding.viewPager.currentItem)

        locaton?.let {
            // Records the time zone of the passed location under its key.
            timeZoneMap[it.key] = it.timeZone?.name
        }

        key?.let { k ->
            val cityBean = GlobalData.getCityBean(k)
            // Key "-1" marks the device-location page and shows the my-location icon.
            binding.imgMyLocation.visibility =
                if ("-1" == k) View.VISIBLE else View.GONE
            // Without a passed location the device page takes its name from
            // GlobalData.currentLocation; other pages prefer the cached city's localized name,
            // fall back to the passed location's names, and otherwise keep the old text.
            if ("-1" == k && locaton == null) {
                binding.tvLocation.text = GlobalData.currentLocation?.locationName
                binding.tvSubLocation.text = GlobalData.currentLocation?.locationName
            } else {
                if (cityBean?.localizedName.isNullOrEmpty()) {
                    locaton?.let {
                        binding.tvLocation.text = it.locationName
                        binding.tvSubLocation.text = it.localizedName
                    }
                } else {
                    binding.tvLocation.text = cityBean?.localizedName
                    binding.tvSubLocation.text = cityBean?.localizedName
                }
            }
        }
    }

    fun refreshLocationslist() {
        // Reassigning the same list runs the setter's notifyDataSetChanged, and POSITION_NONE
        // makes every page rebuild.
        adapter!!.data = adapter!!.data
        // After 200 ms the saved key becomes "-1", so the next restore in bindLocation aims at the
        // device-location page.
        Runnable { AppSettings.pagePositionKey = "-1" }.delayRun(200)
    }

    fun bindLocation() {
        // The adapter is created and the indicator attached on the first emission only; later
        // emissions just replace the data.
        viewModel.citiesLiveData.observe(viewLifecycleOwner) { list ->
            if (adapter != null) {
                adapter!!.data = list
            } else {
                adapter = MainWeatherPagerAdapter(childFragmentManager)
                adapter!!.data = list
                binding.viewPager.adapter = adapter
                binding.indicatorView.attachTo(binding.viewPager)
            }

            // An empty or null list leaves only the local-list page, so the indicator is hidden.
            if (list.isNullOrEmpty()) {
                binding.indicatorView.visibility = View.GONE
                binding.viewPager.setCurrentItem(0, false)
            } else {
                binding.indicatorView.visibility = View.VISIBLE
                // Restores the saved page; an unknown key yields -1, which the pager clamps to the
                // first page.
                binding.viewPager.setCurrentItem(indexByKey(AppSettings.pagePositionKey), false)
            }
            viewModel.requestCitiesInfo()
        }
    }

    override fun onDestroyView() {
        hideLocationTipButton()
        binding.drawerLayout.removeDrawerListener(drawerListener)
        binding.viewPager.removeOnPageChangeListener(pageCallback)
        // Ends the RxBus subscription made in onViewCreated so it does not outlive the view.
        disposable.notNullDispose()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // An open drawer is closed first and consumes the back press.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
            return true
        }

        // With at least two pages, back on the last page moves one page left and is consumed; for
        // example with count 4 and current page 3 it moves to 2 and returns true, while from page
        // 1 it returns false.
        if ((adapter?.count ?: 0) >= 2) {
            val back = binding.viewPager.currentItem == adapter!!.count - 1
            if (back) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
            return back
        }
        return false
    }

    private val pageCallback = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The last page hides the toolbar and leaves pagePositionKey unchanged, so the saved
            // key stays on the last city page.
            if (position == adapter!!.count - 1) {
                binding.toolbar.visibility = View.GONE
            } else {
                binding.toolbar.visibility = View.VISIBLE
                AppSettings.pagePositionKey = adapter?.getDataItem(position)
                updateLocationInfo()
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // pagerAlpha rises from 0 to 1 while scrolling from the last city page to the
            // hot-locations page; with count 4, position 2 at offset 0.3 gives 0.3, position 3
            // gives 1 and positions 0 or 1 give 0.
            adapter?.takeIf { it.count >= 2 }?.also {
                if (position == it.count - 2) {
                    viewModel.pagerAlpha = positionOffset
                } else if (position == it.count - 1) {
                    viewModel.pagerAlpha = 1f
                } else {
                    viewModel.pagerAlpha = 0f
                }
            }
        }
    }

    /**
     * Returns the key's index, -1 when the data exists but lacks the key, and 0 when the adapter
     * or its data is null; with data ["-1", "k1"] and key "k1" it returns 1.
     */
    private fun indexByKey(locationKey: String?): Int {
        adapter?.data?.let { data ->
            data.forEachIndexed { index, s ->
                if (s == locationKey) {
                    return index
                }
            }
            return -1
        }
        return 0
    }

    fun switchDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            binding.drawerLayout.openDrawer(Gravity.START)
        }
    }

    private val drawerListener: DrawerLayout.DrawerListener =
        object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                // The drawer fragment is marked visible only while the drawer is open.
                drawerFragment.userVisibleHint = true
                setStatusBarsTheme(isNightMode())
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerFragment.userVisibleHint = false
                setStatusBarsTheme(true)
            }
        }

    override fun onCloseDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    /**
     * Pages are the data keys followed by one extra hot-locations page; with no keys there is a
     * single local-list page instead.
     */
    class MainWeatherPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        var data: List<String>? = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Read once when the adapter is built, so later changes to pagePositionKey do not change
         * the isLocal flag of pages it creates.
         */
        val pageKey = AppSettings.pagePositionKey

        fun getDataItem(position: Int): String? {
            return try {
                // Returns null for the single-page case, the last page, and, through the catch,
                // any index outside the data or null data.
                if (count == 1) return null
                if (position == count - 1) return null
                data!![position]
            } catch (e: Exception) {
                null
            }
        }

        override fun getCount(): Int {
            val size = data?.run { this.size } ?: 0
            // Three keys give a count of 4; zero keys give 1.
            return if (size == 0) 1 else size + 1
        }

        override fun getItem(position: Int): Fragment {
            if (count == 1) {
                return Fragments.newInstance(LocalListFragment::class.java)
            } else if (position == count - 1) {
                val hosLocaitons = Fragments.newInstance(HotLocationsFragment::class.java)
                return hosLocaitons as Fragment
            }
            // Each weather page gets its key under "data" and whether it equals pageKey under
            // "data1".
            val key = data!![position]
            val isLocal = pageKey == key
            val args = Bundle()
            args.putString("data", key)
            args.putBoolean("data1", isLocal)
            return Fragments.newInstance(WeatherFragment::class.java, args)
        }

        override fun getItemPosition(item: Any): Int {
            // Makes the pager treat every page as gone after a data change, so all pages are
            // recreated from the new list.
            return POSITION_NONE
        }
    }
}
