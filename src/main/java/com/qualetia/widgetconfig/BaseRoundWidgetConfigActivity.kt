/*
 * Runs the configuration screen for a round-background weather widget, covering both the system
 * "configure" flow and an in-app "pin widget" flow. onCreate takes the subclass config, reads the
 * launch intent, builds the background picker and may start location permission and settings
 * checks. When the user confirms, setupWidgetConfig either saves the choice directly or asks the
 * launcher to pin the widget. In the pin case the receiver from registerPinAction picks up the new
 * widget id and saves. newWidgetId, locationKey and the adapter's selectId are the shared state;
 * updateWidgetConfig reads all three and does nothing while the id is invalid.
 */
package com.qualetia.widgetconfig

import android.Manifest.permission
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import com.qualetia.appwidget.WidgetConfigs
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityAppwidgetRoundBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.UIUtils
import com.util.clickDelay
import com.util.hasLocationPermission
import com.weather.Vip
import com.weather.live.ui.base.BaseActivity
import com.weather.location.GPLocationUtils
import com.work.RemoteUpdateManager
import com.work.WidgetsUpdateWorker

/**
 * Subclasses supply the widget layout, the config object and layout tweaks; onBindViewStub and
 * onConfigRoundBg let them preview the inflated widget and react to a background pick.
 */
abstract class BaseRoundWidgetConfigActivity : BaseActivity<ActivityAppwidgetRoundBinding>() {
    /**
     * Subclasses edit this in relayout(); initView clones the live layout into it first and
     * applies it afterwards.
     */
    protected val applyConstraintSet: ConstraintSet = ConstraintSet()
    private lateinit var adapter: RoundThemeAdapter
    /**
     * Comes from the configure intent or from the pin-success broadcast; while it stays
     * INVALID_APPWIDGET_ID, nothing is saved or updated.
     */
    private var newWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var config: WidgetConfigs.RoundedBgConfig? = null
    private var currentComponent: ComponentName? = null
    /**
     * Location key returned by the location picker; copied to the widget only in the pin-success
     * broadcast path.
     */
    private var locationKey: String? = null
    private var receiver: BroadcastReceiver? = null
    private val REQUEST_CODE_LOCATION = 18

    protected abstract fun provideWidgetConfig(): WidgetConfigs.RoundedBgConfig
    protected abstract fun relayout()
    abstract fun getWidgetViewLayoutId():Int
    open fun onBindViewStub(view: View) {}
    open fun onConfigRoundBg(pair: Pair<Int, Int>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before updateWidgetConfig, which dereferences config with !!.
        config=provideWidgetConfig()
        handleIntent()
        initView()
        // The permission and settings checks run only when AppSettings reports a launcher count of
        // zero.
        if (AppSettings.Launcher.appLauncherNum == 0) {
            AnalysisUtils.logEvent("widget_no_launcher_app")
            if (!hasLocationPermission()) {
                requestPermissionLocation()
            } else {
                checkLocationSettings()
            }
        }
    }

    /**
     * Listens for the broadcast that the pin callback PendingIntent in setupWidgetConfig sends
     * once the launcher has placed the widget; registration errors are swallowed, so no receiver
     * may be active.
     */
    private fun registerPinAction() {
        val filter = IntentFilter()
        filter.addAction("ACTION_APP_ADD_WIDGET")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null && intent.action == "ACTION_APP_ADD_WIDGET") {
                    // A missing extra gives 0, which equals INVALID_APPWIDGET_ID, so the broadcast
                    // is ignored.
                    newWidgetId =
                        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                    if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        if (!locationKey.isNullOrEmpty()) {
                            AppSettings.saveWidgetLocationKey(newWidgetId, locationKey)
                        }
                        updateWidgetConfig()
                        Toast.makeText(
                            this@BaseRoundWidgetConfigActivity, R.string.successfully,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Closes the screen only after the id is known and the background choice
                        // is saved.
                        finish()
                    }
                }
            }
        }
        try {
            registerReceiver(receiver, filter)
        } catch (ignored: Exception) {
        }
    }

    private var isGotoPermissionOnDetails = false
    override fun onStart() {
        super.onStart()
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            checkLocationSettings()
        }
    }

    /**
     * receiver is non-null only in the pin flow; unregister errors are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun requestPermissionLocation() {
        AnalysisUtils.logEvent("widget_request_permission")
        // On API 29 background location is asked for together with foreground location; other
        // versions ask only for fine and coarse.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestPermissions(
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION,
                    permission.ACCESS_BACKGROUND_LOCATION
                ), REQUEST_CODE_LOCATION
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION
                ), REQUEST_CODE_LOCATION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The settings check runs only if a location permission ended up granted; a denial does
        // nothing further.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (hasLocationPermission()) {
                checkLocationSettings()
            }
        }
    }


    /**
     * Asks Play services whether the current location settings meet the default request. If they
     * fail with RESOLUTION_REQUIRED, it shows the system dialog under request code 100, which
     * onActivityResult does not act on. Other failures and exceptions are only logged.
     */
    private fun checkLocationSettings() {
        try {
            AnalysisUtils.logEvent("widget_check_location")
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
            val client = LocationServices.getSettingsClient(this)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener {
                AnalysisUtils.logEvent("widget_check_location_true")
            }
            task.addOnFailureListener { e ->
                AnalysisUtils.logEvent("widget_check_location_false")
                // Assumes every failure is an ApiException; if the cast throws inside the
                // listener, the outer try no longer surrounds it.
                val statusCode = (e as ApiException).statusCode
                if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    AnalysisUtils.logEvent("widget_check_can_handle")
                    val resolvable = e as ResolvableApiException
                    resolvable.startResolutionForResult(
                        this@BaseRoundWidgetConfigActivity, 100
                    )
                } else {
                    AnalysisUtils.logEvent("widget_check_no_handle")
                }
            }
        } catch (e: Exception) {
            AnalysisUtils.logEvent("widget_check_location_error")
        }

    }

    /**
     * A configure intent takes the widget id from the extras. A pin intent takes the widget
     * provider component from "data" and starts listening for the pin result. A null intent closes
     * the screen.
     */
    private fun handleIntent() {
        val intent = intent
        if (intent != null) {
            when (intent.action) {
                AppWidgetManager.ACTION_APPWIDGET_CONFIGURE -> {
                    newWidgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        newWidgetId
                    )
                    val result = Intent().putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId
                    )
                    // -1 is RESULT_OK, set at once with the id, so the host gets OK even if the
                    // screen closes before the user saves.
                    setResult(-1, result)
                }
                "ACTION_CONFIG_PIN" -> {
                    currentComponent = intent.getParcelableExtra("data")
                    registerPinAction()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Order matters: padding and toolbar first, then the clone, relayout, apply sequence, then the
     * widget preview and the picker.
     */
    private fun initView() {
        justLayout()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyConstraintSet.clone(binding.constraintLayout)
        relayout()
        applyConstraintSet.applyTo(binding.constraintLayout)

         binding.btnDone.clickDelay {
             setupWidgetConfig()
        }
        binding.btnLocation.clickDelay{
            // Passes newWidgetId, which is still invalid in the pin flow.
            WidgetAddLocationActivity.start(this, newWidgetId)
        }
        // Each subclass inflates its own widget preview into the stub; onBindViewStub receives the
        // inflated view.
        binding.viewStub.layoutResource = getWidgetViewLayoutId()
        val view = binding.viewStub.inflate()
        onBindViewStub(view)
        adapter = RoundThemeAdapter()
        // Fourteen entries pairing indexes 0 to 13 with their drawables; the first value becomes
        // selectId and is stored by updateBackgroundDrawable.
        val backgroundList: MutableList<Pair<Int, Int>> = ArrayList()
        backgroundList.add(
            Pair(
                0,
                R.drawable.widget_roundbg_0
            )
        )
        backgroundList.add(
            Pair(
                1,
                R.drawable.widget_roundbg_1
            )
        )
        backgroundList.add(
            Pair(
                2,
                R.drawable.widget_roundbg_2
            )
        )
        backgroundList.add(
            Pair(
                3,
                R.drawable.widget_roundbg_3
            )
        )
        backgroundList.add(
            Pair(
                4,
                R.drawable.widget_roundbg_4
            )
        )
        backgroundList.add(
            Pair(
                5,
                R.drawable.widget_roundbg_5
            )
        )
        backgroundList.add(
            Pair(
                6,
                R.drawable.widget_roundbg_6
            )
        )
        backgroundList.add(
            Pair(
                7,
                R.drawable.widget_roundbg_7
            )
        )
        backgroundList.add(
            Pair(
                8,
                R.drawable.widget_roundbg_8
            )
        )
        backgroundList.add(
            Pair(
                9,
                R.drawable.widget_roundbg_9
            )
        )
        backgroundList.add(
            Pair(
                10,
                R.drawable.widget_roundbg_10
            )
        )
        backgroundList.add(
            Pair(
                11,
                R.drawable.widget_roundbg_11
            )
        )
        backgroundList.add(
            Pair(
                12,
                R.drawable.widget_roundbg_12
            )
        )
        backgroundList.add(
            Pair(
                13,
                R.drawable.widget_roundbg_13
            )
        )
        adapter.data = backgroundList
        // A tap records the selection index before the subclass hook redraws the preview.
        adapter.listener = {
            adapter.selectId = it.first
            onConfigRoundBg(it)
        }
        binding.recyclerView.adapter = adapter
        // Redraws the list when the live value turns true, so items that depend on that state
        // refresh.
        Vip.getVipLiveData().observe(this){
            if(it){
                adapter.notifyDataSetChanged()
            }
        }

    }



    /**
     * Pads the bottom by the navigation bar height so the buttons stay above it when the bar is
     * shown.
     */
    private fun justLayout() {
        if (UIUtils.isNavigationBarShow(this)) {
            binding.constraintLayout.setPadding(0, 0, 0, UIUtils.getNavigationBarHeight(this))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code 2 result with RESULT_OK stores the returned "data" string as the location
        // key and saves at once.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            locationKey = data?.getStringExtra("data")
            setupWidgetConfig()
        }
    }

    /**
     * With a component (pin flow) on API 26+, it asks the launcher to pin and waits for the
     * broadcast; below API 26 it only finishes. Without a component (configure flow), it saves and
     * finishes.
     */
    private fun setupWidgetConfig() {
        if (currentComponent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appWidgetManager: AppWidgetManager =
                    this.getSystemService(AppWidgetManager::class.java)
                val intent = Intent("ACTION_APP_ADD_WIDGET")
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so repeated
                // taps refresh the same callback.
                val successCallback = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                // Passes null as the extras bundle, so the launcher gets no preview data.
                appWidgetManager.requestPinAppWidget(currentComponent!!, null, successCallback)
            } else finish()
        } else {
            updateWidgetConfig()
            finish()
        }
    }

    /**
     * Saves the chosen background for the widget, gives it a fallback location key and schedules
     * an update of all its data.
     */
    private fun updateWidgetConfig() {
        if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            config!!.updateBackgroundDrawable(newWidgetId, adapter.selectId)
            val locationKey = AppSettings.getWidgetLocationKey(newWidgetId)
            if (locationKey.isNullOrEmpty()) {
                // "-1" is stored only when neither the widget nor the page-position setting has a
                // key. For example, a new widget with no page key gets "-1".
                val key = AppSettings.pagePositionKey
                if (key.isNullOrEmpty()) {
                    AppSettings.saveWidgetLocationKey(newWidgetId, "-1")
                }
            }
            val result = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId)
            setResult(RESULT_OK, result)
            // Requests a full refresh so the widget shows the new background and data right away.
            RemoteUpdateManager.startWidgetUpdateTask(WidgetsUpdateWorker.REQEUST_TYPE_ALL, newWidgetId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        runCatching {
            // Both home ids are checked; any exception from the check is caught by runCatching,
            // and handling falls back to super.
            if (item.itemId == android.R.id.home || item.itemId == com.dalrarix.lib.R.id.home) {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaving by back still counts as a successful configure: the same "-1" fallback, RESULT_OK
     * with the id and an update run before closing. Errors are printed instead of rethrown.
     */
    override fun onBackPressed() {
        try {
            val locationKey = AppSettings.getWidgetLocationKey(newWidgetId)
            if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && locationKey.isNullOrEmpty()) {
                val key = AppSettings.pagePositionKey
                if (key.isNullOrEmpty()) {
                    AppSettings.saveWidgetLocationKey(newWidgetId, "-1")
                }
            }
            val result = Intent().putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                newWidgetId
            )
            setResult(RESULT_OK, result)
            // The fallback key and the update run only for a valid id, but the result is set
            // either way.
            if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                RemoteUpdateManager.startWidgetUpdateTask(WidgetsUpdateWorker.REQEUST_TYPE_ALL, newWidgetId)
            }
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
