/*
 * Lets the user pick which location a home screen widget shows, for two entry modes that
 * handleIntent detects. In configure mode the system passes a widget id. In pin mode a
 * ComponentName arrives, and the widget is only created later through requestPinAppWidget. Each
 * choice (list tap, find-me button, search result or return from settings) stores locationKey and
 * calls setupWidgetConfig. That method either requests the pin, whose success broadcast reaches
 * the receiver from registerPinAction, or calls updateWidgetConfig and finishes. The shared state
 * is widgetID, locationKey, currentComponent and isGotoPermissionOnDetails.
 */
package com.qualetia.widgetconfig

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat

import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityWgtLocationBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.UIUtils
import com.util.clickDelay
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.search.SearchCityActivity
import com.weather.location.GPLocationUtils
import com.weather.tools.commonutil.IntentUtils
import com.work.RemoteUpdateManager
import com.work.WidgetsUpdateWorker

import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets the user choose the location shown by a home screen widget.
 */
@AndroidEntryPoint
class LocationConfigActivity
    : Hilt_LocationConfigActivity<ActivityWgtLocationBinding>() {
    // Zero means no widget yet; it is set by handleIntent in configure mode or by the pin
    // broadcast, and updateWidgetConfig does nothing while it is 0.
    var widgetID: Int = 0
    // Key of the chosen city; the find-me paths set it to "-1", and a null or empty key is never
    // saved.
    var locationKey: String? = null
    val cityAdapter = WidgetCityAdapter()
    // The two permission request codes decide what a grant leads to: this one configures the
    // widget with the current location, while the _1 code, used at startup, only runs
    // checkLocationSettings.
    private val REQUEST_CODE_LOCATION = 18
    private val REQUEST_CODE_LOCATION_1 = 19
    // Request code for SearchCityActivity; onActivityResult reads the picked key only for this
    // code.
    val REQUEST_CODE = 1001
    private val viewModel: WidgetsViewModel by viewModels()

    // Outcome depends on mode. With a component on O and above, it asks the launcher to pin and
    // stays open until the success broadcast finishes the activity. Below O it finishes without
    // saving anything. Without a component it saves, sets the result and finishes at once.
    private fun setupWidgetConfig() {
        if (currentComponent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appWidgetManager = getSystemService(AppWidgetManager::class.java)
                // This action must equal the one registered in registerPinAction, or the receiver
                // never hears of the new widget.
                val successCallback = Intent("ACTION_APP_ADD_WIDGET")
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated choices reuse one
                // PendingIntent instead of creating several.
                val successPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    successCallback,
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                appWidgetManager.requestPinAppWidget(
                    currentComponent!!,
                    null,
                    successPendingIntent
                )
            } else {
                finish()
            }
        } else {
            updateWidgetConfig()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // handleIntent runs before any listener is attached, so widgetID and currentComponent are
        // set before the user can choose.
        justLayout()
        handleIntent()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.navigationIcon = null
        binding.recyclerView.apply {
            cityAdapter.listener = {
                locationKey = it.key
                setupWidgetConfig()
            }
            adapter = cityAdapter
        }
        // With permission already held this finishes at once with the current location; otherwise
        // the choice waits for onRequestPermissionsResult.
        binding.btnFindMe.clickDelay {
            if (this.hasLocationPermission()) {
                locationKey = "-1"
                setupWidgetConfig()
            } else {
                // We need to request permission
                requestPermissionLocation(REQUEST_CODE_LOCATION)
            }
        }
        binding.btnAddCity.clickDelay {
            SearchCityActivity.startForResult(this, REQUEST_CODE)
        }
        // Removes the "-1" entry so the current location is offered only by the find-me button;
        // for keys [-1, A, B] the list shows [A, B]. Only the first match is removed.
        viewModel.citiesLiveData.observe(this) {
            val each = it.find { it.key == "-1" }
            val citiesWithoutCurrent = it.toMutableList().apply {
                if (each != null) {
                    remove(each)
                }
            }
            cityAdapter.data = citiesWithoutCurrent
        }

        // With no launcher count recorded, permission is asked up front under the _1 code, so a
        // grant only checks location settings and picks no location.
        if (AppSettings.Launcher.appLauncherNum == 0) {
            AnalysisUtils.logEvent("widget_no_launcher_app")
            if (!this.hasLocationPermission()) {
                // We need to request permission
                requestPermissionLocation(REQUEST_CODE_LOCATION_1)
            } else {
                checkLocationSettings()
            }
        }
    }

    // Set when the user is sent away to grant a permission; onStart reads it once on return.
    private var isGotoPermissionOnDetails = false
    private var receiver: BroadcastReceiver? = null
    private var currentComponent: ComponentName? = null
    // On Q and above, a true rationale shows the in-app background-permission dialog, while false
    // opens the app-settings tip; below Q it does nothing.
    private fun gotoRequestBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                // false的情况是始终拒绝&拒绝提醒
                requestBackgroundLocationPermission(true)
            } else {
                setupLocationInSetting()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before acting so later restarts do not repeat the choice; if
        // permission is still missing, the user falls back to city search.
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            if (hasLocationPermission()) {
                locationKey = "-1"
                setupWidgetConfig()
            } else {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            }
        }
    }

    // The permission request is made through the dialog fragment, so its result goes to that
    // fragment and not to this activity's onRequestPermissionsResult. Cancelling with setLocation
    // saves "-1" but does not finish.
    private fun requestBackgroundLocationPermission(setLocation: Boolean) {
        if (hasBackgroundLocationPermission()) {
            return
        }
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                val dialog = Fragments.showDialog(
                    BackgroundLocaitonPermissionDialog::class.java,
                    supportFragmentManager
                )
                dialog.confirmListener = {
                    isGotoPermissionOnDetails = setLocation
                    dialog.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        123
                    )
                }
                dialog.cancelListener = {
                    if (setLocation) {
                        locationKey = "-1"
                        updateWidgetConfig()
                    }
                }
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError while showing the dialog is answered only with a gc hint; no
                // dialog appears and no state changes.
                System.gc()
            }
        }
    }

    private fun setupLocationInSetting() {
        try {
            // The flag is cleared first and set only on confirm, so cancelling cannot trigger the
            // onStart path.
            isGotoPermissionOnDetails = false
            val dialog = Fragments.showDialog(
                LocationSettingTipDialog::class.java,
                supportFragmentManager
            )
            dialog.confirmListener = {
                isGotoPermissionOnDetails = true
                IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
            }
            dialog.cancelListener = {
                locationKey = "-1"
                updateWidgetConfig()
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun requestPermissionLocation(requestCode: Int) {
        AnalysisUtils.logEvent("widget_request_permission")
        // Only on API 29 is background location asked together with fine and coarse; other
        // versions ask for the foreground pair only.
        if (Build.VERSION.SDK_INT == 29) {
            this.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ), requestCode
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), requestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial under either code sends the user to city search, so a location is still chosen
        // without permission.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (this.hasLocationPermission()) {
                locationKey = "-1"
                setupWidgetConfig()
            } else {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_1) {
            if (this.hasLocationPermission()) {
                checkLocationSettings()
            } else {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            }
        }

    }

    // Checks the device settings against the default location request. Success is only logged.
    // RESOLUTION_REQUIRED opens the system resolution dialog under code 100, which
    // onActivityResult does not act on; other failures are only logged.
    private fun checkLocationSettings() {
        try {
            AnalysisUtils.logEvent("widget_check_location")
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            locationSettingsRequestBuilder.addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
            val locationSettingsRequest = locationSettingsRequestBuilder.build()
            val task: Task<LocationSettingsResponse> =
                LocationServices.getSettingsClient(this)
                    .checkLocationSettings(locationSettingsRequest)
            task.addOnSuccessListener {
                AnalysisUtils.logEvent("widget_check_location_true")
            }
            task.addOnFailureListener {
                AnalysisUtils.logEvent("widget_check_location_false")
                when ((it as ApiException).statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> {
                        AnalysisUtils.logEvent("widget_check_can_handle")
                        val api = it as ResolvableApiException
                        api.startResolutionForResult(this, 100)
                    }
                    else -> {
                        AnalysisUtils.logEvent("widget_check_no_handle")
                    }
                }
            }
        } catch (e: Exception) {
            AnalysisUtils.logEvent("widget_check_location_error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver exists only in pin mode, so this unregisters nothing in configure mode.
        receiver?.apply {
            try {
                unregisterReceiver(this)
            } catch (e: Exception) {
            }
        }
    }

    // Pads the root's bottom by the navigation bar height, when that bar is shown, so content is
    // not drawn under it.
    private fun justLayout() {
        if (UIUtils.isNavigationBarShow(this@LocationConfigActivity)) {
            binding.lyRoot.setPadding(
                0, 0, 0,
                UIUtils.getNavigationBarHeight(this@LocationConfigActivity)
            );
        }
    }

    private fun handleIntent() {
        if (intent != null) {
            when (intent.action) {
                // RESULT_OK is set at once, so the host keeps the widget even if the user leaves
                // without choosing.
                AppWidgetManager.ACTION_APPWIDGET_CONFIGURE -> {
                    widgetID = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID
                    )
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID)
                    })
                }
                "ACTION_CONFIG_PIN" -> {
                    // Pin mode keeps the component for setupWidgetConfig and starts listening for
                    // the pin callback.
                    currentComponent = intent.getParcelableExtra("data")
                    registerPinAction()
                }
            }
        } else {
            finish()
        }

    }

    private fun registerPinAction() {
        receiver = object : BroadcastReceiver() {
            // The launcher adds EXTRA_APPWIDGET_ID to the pin callback, which is the first point
            // where the new widget's id is known.
            override fun onReceive(newContext: Context, callbackIntent: Intent?) {
                if (callbackIntent != null) {
                    when (callbackIntent.action) {
                        "ACTION_APP_ADD_WIDGET" -> {
                            widgetID = callbackIntent.getIntExtra(
                                AppWidgetManager.EXTRA_APPWIDGET_ID,
                                AppWidgetManager.INVALID_APPWIDGET_ID
                            )
                            // INVALID_APPWIDGET_ID is 0, so a callback without an id is ignored
                            // and the activity stays open.
                            if (widgetID != 0) {
                                if (!locationKey.isNullOrEmpty()) {
                                    // Saves the key here, and updateWidgetConfig saves the same
                                    // key again, then refreshes the widget.
                                    AppSettings.saveWidgetLocationKey(widgetID, locationKey)
                                }
                                updateWidgetConfig()
                                Toast.makeText(
                                    this@LocationConfigActivity,
                                    R.string.successfully, Toast.LENGTH_SHORT
                                ).show()

                                this@LocationConfigActivity.finish()
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            this.addAction("ACTION_APP_ADD_WIDGET")
        }
        try {
            registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search changes nothing; a result without the "data" extra leaves locationKey
        // null, so the widget is configured but no key is saved.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            locationKey = data?.getStringExtra("data")
            setupWidgetConfig()
        }
    }

    // Saves the key if it is non-empty, sets the result and schedules a full update for this
    // widget. It does not finish; callers decide that.
    internal fun updateWidgetConfig() {
        if (widgetID != 0) {
            if (!locationKey.isNullOrEmpty()) {
                AppSettings.saveWidgetLocationKey(widgetID, locationKey)
            }
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID)
            })
            RemoteUpdateManager.startWidgetUpdateTask(
                WidgetsUpdateWorker.REQEUST_TYPE_ALL, widgetID
            )
        }
    }
}
