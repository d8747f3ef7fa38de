/*
 * Configures an image-style home-screen widget: it reads either a widget id or a pin-request
 * component from the launching intent, shows the widget over a scaled wallpaper preview, and lets
 * a slider set background opacity. On Done it either saves settings for the known id or asks the
 * launcher to pin a new widget. In the pin case a receiver registered at runtime waits for the pin
 * callback to learn the new id, then stores the chosen location key, saves the config and
 * schedules an update. Subclasses supply the config store, preview drawable, layout changes and
 * the widget view. config must be set before initView, which reads the saved opacity from it.
 */
package com.qualetia.widgetconfig

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat

import com.qualetia.appwidget.WidgetConfigs.ClassicWidgetConfig
import com.qualetia.appwidget.WidgetType
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityAppwidgetImgBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.slider.Slider
import com.velverex.AppSettings
import com.velverex.AppSettings.pagePositionKey
import com.velverex.AppSettings.getWidgetLocationKey
import com.velverex.AppSettings.saveWidgetLocationKey
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils.logEvent
import com.util.UIUtils
import com.util.clickDelay
import com.util.hasLocationPermission
import com.weather.live.ui.base.BaseActivity
import com.weather.location.GPLocationUtils
import com.work.RemoteUpdateManager
import com.work.WidgetsUpdateWorker

import java.util.Locale

abstract class BaseImageWidgetConfigActivity : BaseActivity<ActivityAppwidgetImgBinding>() {

    /**
     * Stays 0 until the intent or the pin callback supplies an id; the receiver and
     * updateWidgetConfig treat 0 as no widget yet.
     */
    private var newWidgetId: Int = 0
    /**
     * Non-null only in the pin flow, and it picks the branch taken in setupWidgetConfig.
     */
    private var currentComponent: ComponentName? = null
    private var config: ClassicWidgetConfig? = null
    private var receiver: BroadcastReceiver? = null
    /**
     * Filled from onActivityResult for request code 2, then written to the new widget once the
     * launcher has pinned it.
     */
    private var locationKey: String? = null
    /**
     * Opacity from 0 to 1, while the slider works in 0 to 100, so a slider value of 45 gives 0.45.
     */
    private var percent = 1f

    private val REQUEST_CODE_LOCATION = 18
    private var isGotoPermissionOnDetails = false

    /**
     * Cloned from the layout in initView, edited by subclasses in relayout, then applied back.
     */
    protected val applyConstraintSet: ConstraintSet = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and updateWidgetConfig, which both dereference config with !!.
        config = provideWidgetConfig()
        handleIntent()
        initView()

        if (AppSettings.Launcher.appLauncherNum == 0) {
            logEvent("widget_no_launcher_app")
            if (!hasLocationPermission()) {
                requestPermissionLocation()
            } else {
                checkLocationSettings()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            checkLocationSettings()
        }
    }

    /**
     * The receiver exists only in the pin flow; a failed unregister is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * On API 26+ the pin request carries a broadcast PendingIntent for "ACTION_APP_ADD_WIDGET",
     * which the launcher sends back with the new id to the receiver from registerPinAction; that
     * receiver finishes the activity. Below 26 the activity finishes without saving anything.
     */
    private fun setupWidgetConfig() {
        if (null != currentComponent) {
            if (Build.VERSION.SDK_INT >= 26) {
                val appWidgetManager = getSystemService(AppWidgetManager::class.java)
                appWidgetManager!!.requestPinAppWidget(currentComponent!!, null,
                    PendingIntent.getBroadcast(this, 0, Intent("ACTION_APP_ADD_WIDGET"), getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT)))
            } else {
                finish()
            }
        } else {
            updateWidgetConfig()
            finish()
        }
    }

    private fun requestPermissionLocation() {
        try {
            logEvent("widget_request_permission")
            // Only on API 29 is background location requested together with fine and coarse
            // location.
            if (Build.VERSION.SDK_INT == 29) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    REQUEST_CODE_LOCATION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    REQUEST_CODE_LOCATION
                )
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Re-checks through hasLocationPermission instead of reading grantResults, so a coarse-only
     * grant also leads to the settings check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (hasLocationPermission()) {
                checkLocationSettings()
            }
        }
    }

    /**
     * Checks the device location settings against the default request; if they can be resolved,
     * the system dialog opens under request code 100, which onActivityResult does not act on.
     */
    private fun checkLocationSettings() {
        try {
            logEvent("widget_check_location")
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
            var locationRequest = builder.build()

            val task = LocationServices.getSettingsClient(this).checkLocationSettings(locationRequest)
            task.addOnSuccessListener {
                logEvent("widget_check_location_true")
            }.addOnFailureListener { exception ->
                logEvent("widget_check_location_false")
                if ((exception as ApiException).statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    logEvent("widget_check_can_handle")
                    (exception as ResolvableApiException).startResolutionForResult(this, 100)

                } else {
                    logEvent("widget_check_no_handle")
                }
            }
        } catch (e: Exception) {
            logEvent("widget_check_location_error")
        }
    }

    /**
     * For a configure request the OK result is set at once, so leaving without Done still returns
     * the id to the host. Any other action leaves the id at 0 and the component null, so Done only
     * finishes.
     */
    private fun handleIntent() {
        intent?.let {
            when (it.action) {
                AppWidgetManager.ACTION_APPWIDGET_CONFIGURE -> {
                    newWidgetId = it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId)
                    setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId))
                }
                "ACTION_CONFIG_PIN" -> {
                    currentComponent = it.getParcelableExtra<ComponentName>("data")
                    registerPinAction()
                }
                else -> {

                }
            }
        } ?: finish()
    }

    /**
     * A callback without an id extra yields 0; it is ignored and the activity stays open.
     */
    private fun registerPinAction() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.let {
                    if (it.action == "ACTION_APP_ADD_WIDGET") {
                        newWidgetId = it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                        if (newWidgetId != 0) {
                            // Saved before updateWidgetConfig, so its "-1" fallback does not apply
                            // when the user picked a location.
                            if (!locationKey.isNullOrEmpty()) {
                                saveWidgetLocationKey(newWidgetId, locationKey)
                            }

                            updateWidgetConfig()
                            Toast.makeText(this@BaseImageWidgetConfigActivity, R.string.successfully, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_APP_ADD_WIDGET")
        try {
            registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
        }
    }

    /**
     * Saves the opacity, then writes "-1" only if the widget has no location key and
     * pagePositionKey is empty. For example, with no key and an empty pagePositionKey, "-1" is
     * stored; with a non-empty pagePositionKey, nothing is stored.
     */
    private fun updateWidgetConfig() {
        if (newWidgetId != 0) {
            config!!.updateBackgroundAlpha(newWidgetId, percent)
            val widgetLocationKeyTemp = getWidgetLocationKey(newWidgetId)

            if (widgetLocationKeyTemp.isNullOrEmpty()) {
                val homeTownKey = pagePositionKey
                if (homeTownKey.isNullOrEmpty()) {
                    saveWidgetLocationKey(newWidgetId, "-1")
                }
            }

            val widgetLocationKey = getWidgetLocationKey(newWidgetId)
            if (widgetLocationKey.isNullOrEmpty()) {
                val homeTownKey = pagePositionKey
                if (homeTownKey.isNullOrEmpty()) saveWidgetLocationKey(newWidgetId, "-1")

            }

            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId))

            // Schedules a refresh of every update type for this id only.
            RemoteUpdateManager.startWidgetUpdateTask(WidgetsUpdateWorker.REQEUST_TYPE_ALL, newWidgetId)
        }
    }

    private fun initView() {
        justLayout()

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Cloning before relayout and applying afterwards means subclass edits start from the
        // inflated layout.
        applyConstraintSet.clone(binding.constraintLayout)

        binding.imgPreview.setImageResource(providePreviewImage())
        relayout()

        applyConstraintSet.applyTo(binding.constraintLayout)

        // In the pin flow the id is still 0 here, so the opacity is read for id 0. A stored 0.6
        // shows as 60 on the slider and "60%".
        percent = config!!.getBackgroundAlpha(newWidgetId)
        updateBackgroundAlpha()
        binding.seekBarAlpha.value = percent * 100f
        binding.seekBarAlpha.addOnChangeListener { _: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                percent = value / 100f
                updateBackgroundAlpha()
            }
        }

        binding.btnDone.clickDelay {
            setupWidgetConfig()
        }
        binding.btnLocation.clickDelay {
            // The chosen location comes back in onActivityResult under request code 2 and then
            // runs the same Done path.
            WidgetAddLocationActivity.start(this, newWidgetId)
        }

        setupPreviewBg()

        // The subclass layout must be set before inflate, and a ViewStub inflates only once, so
        // initView runs once per activity.
        binding.viewStub.layoutResource = getWidgetViewLayoutId()
        val viewStub = binding.viewStub.inflate()
        onBindViewStub(viewStub)
    }

    private fun justLayout() {
        // Bottom padding keeps the content above a visible navigation bar.
        if (UIUtils.isNavigationBarShow(this))
            binding.constraintLayout.setPadding(0, 0, 0, UIUtils.getNavigationBarHeight(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The key arrives as the "data" string extra, and the flow then continues as if Done had
        // been pressed.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            locationKey = data?.getStringExtra("data")
            setupWidgetConfig()
        }
    }

    /**
     * Scales the wallpaper to a width of 512 and keeps its aspect ratio: a 1080x2400 image becomes
     * 512x1137 through integer division. A drawable that is not a BitmapDrawable throws, and the
     * error is caught, leaving the background empty.
     */
    @SuppressLint("MissingPermission")
    private fun setupPreviewBg() {
        try {
            val wallpaperDrawable = WallpaperManager.getInstance(this).drawable
            wallpaperDrawable?.let {
                val bitmap = (wallpaperDrawable as BitmapDrawable).bitmap
                val scaledBmp = Bitmap.createScaledBitmap(bitmap, 512, bitmap.height * 512 / bitmap.width, true)

                binding.bgPreview.setImageBitmap(scaledBmp)
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Both home ids go through onBackPressed, so the toolbar up button saves the same way
            // that back does.
            if (item.itemId == android.R.id.home || item.itemId == com.dalrarix.lib.R.id.home) {
                onBackPressed()
                return true
            }
        } catch (e: Throwable) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        try {
            // Applies the same "-1" fallback as updateWidgetConfig, but skips id 0, which equals
            // INVALID_APPWIDGET_ID.
            val widgetLocationKeyTemp = getWidgetLocationKey(newWidgetId)

            if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && widgetLocationKeyTemp.isNullOrEmpty()) {
                val homeTownKey = pagePositionKey
                if (homeTownKey.isNullOrEmpty()) {
                    saveWidgetLocationKey(newWidgetId, "-1")
                }
            }

            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId))

            if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                RemoteUpdateManager.startWidgetUpdateTask(WidgetsUpdateWorker.REQEUST_TYPE_ALL, newWidgetId)
            }

            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateBackgroundAlpha() {
        // Truncates rather than rounds: 0.456 becomes "45%".
        binding.tvAlphaPercent.text = String.format(Locale.getDefault(), "%d%%", (percent * 100).toInt())
        binding.imgPreview.alpha = percent
    }

    /**
     * Called between clone and applyTo so it can edit applyConstraintSet.
     */
    protected abstract fun relayout()

    /**
     * Called first in onCreate, and every opacity read and write goes through the returned object.
     */
    protected abstract fun provideWidgetConfig(): ClassicWidgetConfig

    @DrawableRes
    protected abstract fun providePreviewImage(): Int

    /**
     * Layout inflated into the view stub to show the widget preview.
     */
    abstract fun getWidgetViewLayoutId(): Int

    @WidgetType
    protected abstract fun provideWidgetType(): Int

    /**
     * Called once with the inflated stub view; it does nothing unless a subclass overrides it.
     */
    open fun onBindViewStub(view: View) {}
}
