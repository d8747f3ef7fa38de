/*
 * Runs the configuration screen for a home-screen weather widget, in one of two modes chosen by
 * the launch intent: setting up a widget the launcher has already placed, or asking the launcher
 * to pin a new one and waiting for its callback broadcast. The user adjusts background
 * transparency on a preview drawn over the wallpaper and can pick a location; Done or Back then
 * saves the settings under the widget id and schedules a widget update. Subclasses supply the
 * preview image, the config store and a relayout step that runs between cloning and applying the
 * constraint set. newWidgetId, percent and locationKey carry state from the intent, seek bar and
 * location picker to the save step, and isGotoPermissionOnDetails carries a pending
 * location-settings check across a trip to a system screen.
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
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat

import com.qualetia.appwidget.WidgetConfigs
import com.qualetia.appwidget.WidgetType
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityAppwidgetConfigBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.clickDelay
import com.util.Fragments
import com.util.hasBackgroundLocationPermission
import com.util.hasLocationPermission
import com.weather.live.ui.base.BaseActivity
import com.weather.live.ui.home.BackgroundLocaitonPermissionDialog
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.location.GPLocationUtils
import com.weather.tools.commonutil.IntentUtils
import com.work.RemoteUpdateManager
import com.work.WidgetsUpdateWorker

import java.util.Locale

import kotlin.random.Random

abstract class BaseWidgetConfigActivity : BaseActivity<ActivityAppwidgetConfigBinding>() {

    /**
     * Request code for the foreground location prompt; onRequestPermissionsResult acts only on
     * this code.
     */
    private val REQUEST_CODE_LOCATION = 18


    /**
     * Stays 0 until a configure intent or the pin broadcast supplies a real id, and every save
     * path skips its widget work while it is 0.
     */
    private var newWidgetId = 0
    /**
     * Non-null only in pin mode, which makes setupWidgetConfig request a pin instead of saving
     * directly.
     */
    private var currentComponent: ComponentName? = null
    /**
     * Background opacity as a fraction from 0 to 1, for example a seek bar value of 40 gives 0.4.
     */
    private var percent = 0f
    /**
     * Kept so onDestroy can unregister the pin receiver.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Filled from the location picker result and written for the new widget once the pin broadcast
     * delivers its id.
     */
    private var locationKey: String? = null

    private var config: WidgetConfigs.ClassicWidgetConfig? = null
    /**
     * Set before the user leaves for a system screen, then read once in onStart to repeat the
     * location settings check.
     */
    private var isGotoPermissionOnDetails = false
    /**
     * Cloned from the layout in initView; subclasses edit it in relayout before it is applied.
     */
    protected val applyConstraintSet = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which dereferences config with !!.
        config = provideWidgetConfig()
        // Runs before initView so the saved alpha is read for the right widget id.
        handleIntent()
        initView()
        // The location permission and settings flow starts here only while the launcher count is
        // 0.
        if (AppSettings.Launcher.appLauncherNum == 0) {
            AnalysisUtils.logEvent("widget_no_launcher_app")
            if (!this@BaseWidgetConfigActivity.hasLocationPermission()) {
                requestPermissionLocation()
            } else {
                checkLocationSettings()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (isGotoPermissionOnDetails) {
            // Cleared first so the check runs only once per return to the activity.
            isGotoPermissionOnDetails = false
            checkLocationSettings()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let {
            try {
                // Any failure here is ignored, which also covers a receiver whose registration
                // failed.
                unregisterReceiver(it)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun requestPermissionLocation() {
        try {
            AnalysisUtils.logEvent("widget_request_permission")
            // Only on Android 10 is background location requested together with the foreground
            // permissions; every other version asks for fine and coarse only.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), REQUEST_CODE_LOCATION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    REQUEST_CODE_LOCATION
                )
            }
        } catch (ignored: Exception) {
        } catch (e: OutOfMemoryError) {
            // Memory exhaustion only triggers a collection hint; the prompt is not retried.
            System.gc()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Reads the current permission state rather than grantResults, and a denial ends the
            // flow.
            if (hasLocationPermission()) {
                checkLocationSettings()
            }
        }
    }

    private fun requestBackgroundLocationPermission() {
        if (hasBackgroundLocationPermission()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val dialog: BackgroundLocaitonPermissionDialog =
                    Fragments.showDialog(
                        BackgroundLocaitonPermissionDialog::class.java,
                        supportFragmentManager
                    )
                dialog.confirmListener = {
                    isGotoPermissionOnDetails = true
                    dialog.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 123
                    )
                }
                dialog.cancelListener = { checkLocationSettings() }
            } catch (ignored: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    private fun setupLocationInSetting() {
        try {
            isGotoPermissionOnDetails = false
            val dialog: LocationSettingTipDialog = Fragments.showDialog(
                LocationSettingTipDialog::class.java,
                supportFragmentManager
            )
            dialog.confirmListener = {
                isGotoPermissionOnDetails = true
                IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
            }
            dialog.cancelListener = { checkLocationSettings() }
        } catch (ignored: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Asks Play services whether device settings meet the default location request. If a
     * user-fixable setting is off, the system resolution dialog opens with request code 100, whose
     * result this class leaves to the superclass.
     */
    private fun checkLocationSettings() {
        AnalysisUtils.logEvent("widget_check_location")
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(GPLocationUtils.getDefaultLocationRequest())
        val settingsRequest = builder.build()
        LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest)
            .addOnSuccessListener {
                AnalysisUtils.logEvent("widget_check_location_true")
            }.addOnFailureListener { exception ->
                AnalysisUtils.logEvent("widget_check_location_false")
                if ((exception as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    AnalysisUtils.logEvent("widget_check_can_handle")
                    (exception as ResolvableApiException).startResolutionForResult(
                        this,
                        100
                    )
                } else {
                    AnalysisUtils.logEvent("widget_check_no_handle")
                }
            }
    }


    private fun handleIntent() {
        val intent = intent
        if (intent != null) {
            when (intent.action) {
                AppWidgetManager.ACTION_APPWIDGET_CONFIGURE -> {
                    // A missing extra keeps the current value, 0.
                    newWidgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        newWidgetId
                    )
                    // Reports success at once, so the placed widget is kept even if the screen is
                    // left before Done.
                    setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId))
                }
                "ACTION_CONFIG_PIN" -> {
                    // The provider component to pin; the receiver must be registered before
                    // setupWidgetConfig requests the pin.
                    currentComponent = intent.getParcelableExtra("data")
                    registerPinAction()
                }
            }
        } else {
            finish()
        }
    }

    @DrawableRes
    protected abstract fun providePreviewImage(): Int

    @WidgetType
    protected abstract fun provideWidgetType(): Int

    /**
     * Called once in onCreate; the same object reads and saves the alpha.
     */
    protected abstract fun provideWidgetConfig(): WidgetConfigs.ClassicWidgetConfig

    private fun initView() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }


        justLayout()


        // Clone, relayout, then applyTo must stay in this order, because edits made to the set
        // after applyTo are not shown.
        applyConstraintSet.clone(binding.constraintLayout)
        binding.imgPreview.setImageResource(providePreviewImage())
        relayout()
        applyConstraintSet.applyTo(binding.constraintLayout)

        // In pin mode this reads with id 0, since the real id only arrives later.
        percent = config!!.getBackgroundAlpha(newWidgetId)
        updateBackgroundAlpha()

        binding.seekBarAlpha.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // Only user drags are handled; a value of 75 gives 0.75.
                percent = value / 100f
                updateBackgroundAlpha()
            }
        }

        binding.btnDone.clickDelay {
            setupWidgetConfig()
        }

        binding.btnLocation.clickDelay {
            WidgetAddLocationActivity.start(this, newWidgetId)
        }


        setupPreviewBg()
    }

    protected abstract fun relayout();

    private fun justLayout() {

    }

    /**
     * A picker result under code 2 stores the chosen key and saves right away, as if Done were
     * pressed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                locationKey = data?.getStringExtra("data")
                setupWidgetConfig()
            }
        }
    }

    /**
     * The receiver waits for the broadcast sent by the PendingIntent in setupWidgetConfig, which
     * carries the new widget id after the launcher pins it. An id of 0 is ignored; otherwise the
     * chosen location and alpha are saved, a toast is shown and the screen closes.
     */
    private fun registerPinAction() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.apply {
                    if (action == "ACTION_APP_ADD_WIDGET") {
                        newWidgetId = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                        if (newWidgetId != 0) {
                            if (!locationKey.isNullOrEmpty()) {
                                AppSettings.saveWidgetLocationKey(newWidgetId, locationKey)
                            }

                            updateWidgetConfig()

                            Toast.makeText(
                                this@BaseWidgetConfigActivity,
                                R.string.successfully,
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("ACTION_APP_ADD_WIDGET")
        try {
            // If registration fails, the error is swallowed and the pin callback never reaches
            // this screen.
            registerReceiver(receiver, filter)
        } catch (ignore: Exception) {
        }
    }


    /**
     * Pin mode on Android 8 and later requests the pin and stays open until the broadcast arrives;
     * requestPinAppWidget does not exist before Android 8, so those versions just close. The
     * configure mode saves and closes.
     */
    private fun setupWidgetConfig() {
        if (currentComponent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appWidgetManager =
                    getSystemService(AppWidgetManager::class.java)
                val intent = Intent("ACTION_APP_ADD_WIDGET")
                appWidgetManager.requestPinAppWidget(
                    currentComponent!!,
                    null,
                    PendingIntent.getBroadcast(this, 0, intent, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
                )
            } else {
                finish()
            }
        } else {
            updateWidgetConfig()
            finish()
        }
    }

    /**
     * Saves alpha, makes sure a location key exists, reports success and schedules an update of
     * all data for the widget, all only for a real id.
     */
    private fun updateWidgetConfig() {
        if (newWidgetId != 0) {
            config!!.updateBackgroundAlpha(newWidgetId, percent)

            // Stores "-1" only when neither a widget key nor a page key is set, so a key chosen
            // earlier is never overwritten.
            if (AppSettings.getWidgetLocationKey(newWidgetId).isNullOrEmpty() && AppSettings.pagePositionKey.isNullOrEmpty()) {
                AppSettings.saveWidgetLocationKey(newWidgetId, "-1");
            }


            setResult(
                RESULT_OK,
                Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId)
            )
            RemoteUpdateManager.startWidgetUpdateTask(
                WidgetsUpdateWorker.REQEUST_TYPE_ALL,
                newWidgetId
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupPreviewBg() {
        try {

            // Each failure, including a wallpaper drawable that is not a BitmapDrawable, is caught
            // below and leaves the preview background unset.
            val wallpaperManager = WallpaperManager.getInstance(this)
            val drawable = try {
                wallpaperManager.drawable
            } catch (e: Exception) {
                null
            }

            if (drawable != null) {
                val bitmap = (drawable as BitmapDrawable).bitmap
                val image =
                    Bitmap.createScaledBitmap(bitmap, 512, bitmap.height * 512 / bitmap.width, true)
                binding.bgPreview.setImageBitmap(image)

            } else {
                // Without a readable wallpaper a bundled background is picked at random; results 0
                // and 4 both give fog, so fog comes up 2 times in 5.
                when (Random.nextInt(5)) {
                    0 -> {
                        binding.bgPreview.setImageResource(R.drawable.xx_bg_fog)
                    }

                    1 -> {
                        binding.bgPreview.setImageResource(R.drawable.xx_bg_clear_night)
                    }

                    2 -> {
                        binding.bgPreview.setImageResource(R.drawable.xx_bg_clear)
                    }

                    3 -> {
                        binding.bgPreview.setImageResource(R.drawable.xx_bg_snow_night)
                    }

                    else -> {
                        binding.bgPreview.setImageResource(R.drawable.xx_bg_fog)
                    }
                }
            }
        } catch (ignore: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Both the platform home id and the library home id count as Up.
            if (item.itemId == android.R.id.home || item.itemId == com.dalrarix.lib.R.id.home) {
                onBackPressed()
                return true
            }
        } catch (ex: Throwable) {
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Repeats the save steps of updateWidgetConfig except for the alpha, so Back keeps the widget
     * with a location key and an update, but drops opacity changes.
     */
    override fun onBackPressed() {
        try {
            if (newWidgetId != 0) {
                if (AppSettings.getWidgetLocationKey(newWidgetId).isNullOrEmpty() && AppSettings.pagePositionKey.isNullOrEmpty()) {
                    AppSettings.saveWidgetLocationKey(newWidgetId, "-1");
                }

                setResult(
                    RESULT_OK,
                    Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newWidgetId)
                )
                RemoteUpdateManager.startWidgetUpdateTask(
                    WidgetsUpdateWorker.REQEUST_TYPE_ALL,
                    newWidgetId
                )
            }

            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun updateBackgroundAlpha() {
        // For example percent 0.5 gives alpha 127 and the label "50%", a half-transparent black
        // behind the preview.
        val alpha = (255 * percent).toInt()
        binding.tvAlphaPercent.text = String.format(Locale.getDefault(), "%d%%", (percent * 100).toInt());
        binding.imgPreview.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }


}
