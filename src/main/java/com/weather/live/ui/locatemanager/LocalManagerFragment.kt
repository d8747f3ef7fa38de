/*
 * Shows the saved cities plus a current-location entry, lets the user pick a city for the main
 * display or the notification, reorder or delete cities in an edit mode, and add cities through
 * search or map screens. Data comes in through LiveData: city keys from GlobalData trigger
 * requestLocations, the resulting list fills the adapter and starts one weather request per city,
 * and weather, time zone and current-location updates are pushed into the same adapter. Edit mode
 * swaps recyclerView for recyclerView2, hands adapter.wrapData to editAdapter, and on completion
 * copies the reordered list back and saves it through updateCities. Location permission handling
 * relies on three flags that carry state from a permission request to its result callback, and
 * from a trip to system settings back to onStart.
 */
package com.weather.live.ui.locatemanager

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentLocationManagerBinding
import com.service.weather.api.locations.CityBean
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.clickDelay
import com.util.delayRun
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.util.UIUtils
import com.weather.live.AppEvent
import com.weather.live.GlobalData
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.home.OtherBackgroundFragment
import com.weather.live.ui.search.SearchCityActivity
import com.weather.live.ui.search.SearchMapActivity
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.commonutil.SizeUtils
import com.weather.tools.rx.RxBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocalManagerFragment : Hilt_LocalManagerFragment<FragmentLocationManagerBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so every observer and action below shares one
     * instance.
     */
    private val viewModel: LocaltionViewModel by viewModels()
    lateinit var adapter: LocationInfoAdapter
    lateinit var editAdapter: LocationEditAdapter

    /**
     * Set before the user leaves for a permission flow; onStart reads and clears it, then adds the
     * current location if permission was granted meanwhile.
     */
    var isGotoPermissionOnDetails = false

    /**
     * Marks a permission request started from the current-location item, so the result shows that
     * item's dialog and refreshes instead of adding the location.
     */
    private var isLocateChecking = false
    /**
     * Set on API 29+ once the background-location prompt has been offered, so a later tap on the
     * current-location item opens its dialog instead of prompting again.
     */
    private var hasTipBackgroundPermission = false
    /**
     * Read from the fragment arguments; when true, the first list emission opens edit mode
     * automatically.
     */
    private var isStartEdit = false

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult.
     */
    private val REQUEST_CODE_LOCATION = 19

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isStartEdit = Fragments.getArgsBoolean(this)
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupLayout()

        updateBackground()

        // The edit and complete buttons both toggle through updateEditorState, which tracks the
        // current mode.
        binding.btnEdit.clickDelay {
            updateEditorState()
        }
        binding.btnCustom.clickDelay {
            // Request code 3 here and 2 for search are the two codes onActivityResult reacts to.
            SearchMapActivity.startForResult(this, 3)
        }

        // Colour 0 is fully transparent in ARGB, so the decoration adds 12dp of blank spacing
        // between cards.
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(0)
                .size(SizeUtils.dp2px(12))
                .build()
        )
        binding.recyclerView2.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(0)
                .size(SizeUtils.dp2px(12))
                .build()
        )

        binding.lyGoSearch.clickDelay {
            SearchCityActivity.startForResult(this, 2, false, true)
        }

        binding.btnComplete.clickDelay {
            updateEditorState()
        }

        adapter = LocationInfoAdapter()
        // A null bean is treated as a request to add the current location, asking for permission
        // first when it is missing.
        adapter.itemClickedListenr = { bean ->
            if (bean == null) {
                if (requireContext().hasLocationPermission()) {
                    viewModel.addMyLocation()
                } else {
                    requestPermissionLocation()
                }
            } else {
                // "-1" is the key of the current location item
                if (bean.key == "-1") {
                    if (requireContext().hasLocationPermission()) {
                        if (!hasTipBackgroundPermission && !context.hasBackgroundLocationPermission()) {
                            gotoRequestBackgroundLocation()
                        } else {
                            showItemDialog(bean.key)
                        }
                    } else {
                        // A true rationale means an earlier denial that can still be asked again,
                        // so the request is marked as coming from this item; otherwise the item
                        // dialog opens directly.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                        ) {
                            isLocateChecking = true
                            requestPermissionLocation()
                        } else {
                            showItemDialog(bean.key)
                        }
                    }
                } else {
                    showItemDialog(bean.key)
                }
            }
        }
        // Deletions go only to the view model; the updated list returns through
        // addedLocationsLiveData.
        adapter.deleteItemListener = {
            viewModel.deleteCitye(it)
        }
        binding.recyclerView.setAdapter(adapter)

        editAdapter = LocationEditAdapter()
        editAdapter.enableDrag = true
        editAdapter.deleteItemListener = {
            viewModel.deleteCitye(it)
        }
        // Passes the list to updateCities whenever the edit adapter reports a change, so drag
        // reordering is saved before editing finishes.
        editAdapter.onItemChanged = {
            viewModel.updateCities(it)
        }
        binding.recyclerView2.setAdapter(editAdapter)
        // include touch callback
        val touchCallback = SimpleItemTouchHelperCallback(editAdapter)
        val touchHelper = ItemTouchHelper(touchCallback)
        touchHelper.attachToRecyclerView(binding.recyclerView2)
    }

    /**
     * Puts OtherBackgroundFragment in frame_bg right away; commitNowAllowingStateLoss does not
     * throw if state has already been saved.
     */
    private fun updateBackground() {
        val supportFragmentManager = childFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
        transaction.commitNowAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Cleared first so later onStart calls do not add the location again.
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            if (requireContext().hasLocationPermission()) {
                viewModel.addMyLocation()
                // Points both the main location and the notification at "-1", the current-location
                // key.
                viewModel.updateLocationKey("-1")
                viewModel.updateNotificationKey("-1")
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Callback value 0 selects the city for the main display and closes the screen; any other
     * value only moves the notification to this city.
     */
    private fun showItemDialog(key: String) {

        val dialogFragment = Fragments.showDialog(LocationOptDialogFragment::class.java, childFragmentManager)
        dialogFragment.callback = {
            if (it == 0) {
                viewModel.updateLocationKey(key)
                finishActivity()
            } else {
                viewModel.updateNotificationKey(key)
            }
        }
    }

    /**
     * When a navigation bar is shown, the lists are lifted by 12dp plus its height and btnEdit by
     * its height alone, e.g. a 126px bar at density 3 adds 36 + 126 = 162px to each list's bottom
     * margin.
     */
    private fun setupLayout() {
        if (UIUtils.isNavigationBarShow(requireActivity())) {
            val navigationBarHeight = UIUtils.getNavigationBarHeight(requireActivity())
            val dp = SizeUtils.dp2px(12) + navigationBarHeight
            (binding.recyclerView.layoutParams as CoordinatorLayout.LayoutParams).also {
                it.bottomMargin += dp
            }.let {
                binding.recyclerView.layoutParams = it
            }
            (binding.recyclerView2.layoutParams as CoordinatorLayout.LayoutParams).also {
                it.bottomMargin += dp
            }.let {
                binding.recyclerView2.layoutParams = it
            }

            (binding.btnEdit.layoutParams as CoordinatorLayout.LayoutParams).also {
                it.bottomMargin += navigationBarHeight
            }.let {
                binding.btnEdit.layoutParams = it
            }
        }
    }

    private fun requestPermissionLocation() {
        // Only on API 29 exactly is background location asked for in the same request; other
        // versions ask for it later through gotoRequestBackgroundLocation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestPermissions(
                arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                ),
                REQUEST_CODE_LOCATION
            )
        } else {
            requestPermissions(
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                REQUEST_CODE_LOCATION
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // No result handling once the fragment is detached, since requireContext and
        // requireActivity would throw.
        if (isDetached) return
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (isLocateChecking) {
                isLocateChecking = false
                showItemDialog("-1")
                viewModel.refreshLocation()
                RxBus.post(AppEvent(AppEvent.EVENT_REFRESH_LOCATION))
            } else {
                // After a fresh grant, the current location is added and, if background access is
                // still missing, the background prompt follows.
                if (requireContext().hasLocationPermission()) {
                    viewModel.addMyLocation()
                    adapter.notifyDataSetChanged()
                    if (!context.hasBackgroundLocationPermission()) {
                        gotoRequestBackgroundLocation()
                    }
                } else {
                    // A denial with no rationale is treated as permanent, so the user is pointed
                    // to app settings in the foreground mode, which lets onStart finish the job on
                    // return.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            "android.permission.ACCESS_FINE_LOCATION"
                        )
                    ) {
                        AnalysisUtils.logEvent("location_manager_locate_now_no_permission")
                        setupLocationInSetting(false)
                    }
                }
            }
        }
    }

    private fun gotoRequestBackgroundLocation() {
        // Below API 29 nothing happens and hasTipBackgroundPermission stays false.
        if (Build.VERSION.SDK_INT >= 29) {
            hasTipBackgroundPermission = true
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                )
            ) {
                AnalysisUtils.logEvent("lm_blocation_setup")
                isGotoPermissionOnDetails = true
                requestBackgroundLocationPermission()
            } else {
                setupLocationInSetting(true)
            }
        }
    }

    /**
     * Returns at once if background access is already granted; the confirm button requests it from
     * the dialog fragment with code 123, so that result goes to the dialog's own handler and not
     * to this fragment's.
     */
    private fun requestBackgroundLocationPermission() {
        if (requireContext().hasBackgroundLocationPermission()) return
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                val dialogFragment =
                    Fragments.showDialog(BackgroundLocaitonPermissionDialog::class.java, parentFragmentManager)
                dialogFragment.confirmListener = {
                    dialogFragment.requestPermissions(
                        arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
                        123
                    )
                }
            } catch (e: Exception) {
            } catch (oom: OutOfMemoryError){
                System.gc()
            }
        }
    }

    /**
     * Clears the return flag, then sets it again only when the user confirms in foreground mode,
     * so onStart adds the current location after app details closes.
     */
    private fun setupLocationInSetting(backgroundPermission: Boolean) {
        runCatching {
            isGotoPermissionOnDetails = false
            val dialogFragment = Fragments.showDialog(LocationSettingTipDialog::class.java, parentFragmentManager)
            dialogFragment.confirmListener = {
                if (!backgroundPermission) {
                    isGotoPermissionOnDetails = true
                }
                AnalysisUtils.logEvent("drawer_blocation_goto_setting")
                IntentUtils.startInstalledAppDetailsActivity(dialogFragment.requireActivity())
            }
            dialogFragment.cancelListener = {
                AnalysisUtils.logEvent("drawer_blocation_goto_cancel")
            }
        }
    }

    /**
     * True while recyclerView2 is shown; drives the toggle in updateEditorState.
     */
    private var isEditing = false
    private fun updateEditorState() {
        if (isEditing) {
            competeEdit()
            isEditing = false
        } else {
            // Edit mode is entered only if startEdit accepts it.
            if (startEdit()) isEditing = true
        }
    }

    private fun startEdit(): Boolean {
        // With at most one item, such as only the current location, editing is refused with a
        // toast.
        if (adapter.itemCount <= 1) {
            Toast.makeText(requireContext(), R.string.at_mast_editor, Toast.LENGTH_SHORT).show()
            return false
        }
        Toast.makeText(requireContext(), R.string.st_long_press_drag_order, Toast.LENGTH_SHORT).show()
        // The edit items carry cityModel, locationKey and data, which competeEdit reads back.
        editAdapter.data = adapter.wrapData
        binding.btnEdit.hide()
        binding.btnComplete.visibility = View.VISIBLE
        binding.recyclerView2.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        return true
    }

    private fun competeEdit() {
        binding.recyclerView2.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.btnEdit.show()
        binding.btnComplete.visibility = View.GONE
        adapter.data = editAdapter.data.map { it.cityModel }

        // 更新完成后的数据
        adapter.data = editAdapter.data.map { it.cityModel }
        // Weather already loaded on the edit items is pushed back into adapter by locationKey, so
        // the reordered list keeps it.
        for (weatherBean in editAdapter.data) {
            if (weatherBean.data != null) {
                adapter.updataData(weatherBean.locationKey to weatherBean.data!!)
            }
        }
        // Emptied so the hidden edit list holds nothing until the next startEdit fills it.
        editAdapter.data = emptyList()

        // Saves the final order from the main adapter.
        viewModel.updateCities(adapter.data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.notificationKeyLiveData.observe(viewLifecycleOwner) {
            adapter.selectedKey = it
        }

        viewModel.addedLocationsLiveData.observe(viewLifecycleOwner) {
            // With no braces, the if covers only updateData: list updates are ignored while
            // editing so the order in progress is kept, but the auto-start check below always
            // runs.
            if (!isEditing)
            updateData(it ?: emptyList())
            if (isStartEdit) {
                isStartEdit = false
                // Opens edit mode 350 ms after the first emission and only once, since the flag is
                // cleared first.
                Runnable { updateEditorState() }.delayRun(350)
            }
        }

        viewModel.currentLocationLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.updateCurrentLocation(it)
            }
        }
        viewModel.weatherLiveData.observe(viewLifecycleOwner) {
            adapter.updataData(it)
        }

        viewModel.notificationKeyLiveData.observe(viewLifecycleOwner) {
            adapter.notificaionKey = it
        }

        // A change in the saved city keys reloads the city list; null is sent as an empty list.
        GlobalData.citeKeysLiveData.observe(viewLifecycleOwner) {
            viewModel.requestLocations(it.orEmpty())
        }
        viewModel.timeZoneLiveData.observe(viewLifecycleOwner) {
            adapter.updateTimeZoneInfo(it)
        }
    }

    /**
     * Starts weather requests for every city before handing the list to the adapter.
     */
    private fun updateData(dataSource: List<CityBean>) {
        val dataSource = dataSource.toMutableList()
        requestData(dataSource)
        adapter.data = dataSource
    }

    private fun requestData(dataSource: List<CityBean>) {
        for (cityModel in dataSource) {
            // The city key is passed as both arguments.
            viewModel.requestCityWeather(cityModel.key, cityModel.key)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from search (2) or the map (3) closes the host activity with no exit
        // animation.
        if (resultCode == Activity.RESULT_OK && (requestCode == 2 || requestCode == 3)) {
            finishActivity()
            requireActivity().overridePendingTransition(0, 0)
        }
    }
}
