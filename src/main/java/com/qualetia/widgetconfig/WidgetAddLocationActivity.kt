/*
 * Lets the user choose which location a home-screen widget shows, and returns that choice as a
 * string key. The key "-1" stands for the device's current location and is returned only once
 * location permission is held. Without permission, the flow falls back to the city search screen.
 * Saved cities come from WidgetsViewModel and are listed by WidgetCityAdapter. Each choice ends in
 * returenResult, which stores the key for the widget ID passed in the "data" extra, sets RESULT_OK
 * with the key and finishes.
 */
package com.qualetia.widgetconfig

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.obbenex.weather.databinding.ActivityWgtLocationBinding
import com.velverex.AppSettings
import com.util.Fragments
import com.util.UIUtils
import com.util.clickDelay
import com.util.hasLocationPermission
import com.weather.live.ui.home.LocationSettingTipDialog
import com.weather.live.ui.search.SearchCityActivity
import com.weather.tools.commonutil.IntentUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WidgetAddLocationActivity :
    Hilt_WidgetAddLocationActivity<ActivityWgtLocationBinding>() {

    companion object {
        const val REQUEST_CODE = 2
        /**
         * Callers get the chosen key back in onActivityResult under this request code, in the
         * "data" string extra.
         */
        fun start(activity: FragmentActivity, widget: Int) {
            val intent = Intent(activity, WidgetAddLocationActivity::class.java)
            intent.putExtra("data", widget)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Set only when the user is sent to the app details screen, so that onStart re-checks
     * permission on the return from there and not on every start.
     */
    private var isGotoPermissionOnDetails = false
    val cityAdapter = WidgetCityAdapter()
    private val viewModel: WidgetsViewModel by viewModels()
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent has no "data" extra; the key is then
     * returned but not saved.
     */
    var widgetID = -1
    val REQUEST_CODE = 1001
    private val REQUEST_CODE_LOCATION = 18
    private val REQUEST_CODE_LOCATION_1 = 19

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        justLayout()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        widgetID = intent.getIntExtra("data", INVALID_APPWIDGET_ID)

        // With permission already held, the current location is picked at once; otherwise the
        // answer arrives in onRequestPermissionsResult.
        binding.btnFindMe.clickDelay {
            if (hasLocationPermission()) {
                returenResult("-1")
            } else {
                requestPermissionLocation(REQUEST_CODE_LOCATION)
            }
        }
        binding.btnAddCity.clickDelay {
            SearchCityActivity.startForResult(this, REQUEST_CODE)
        }
        val recyclerView = binding.recyclerView
        cityAdapter.listener = {
            returenResult(it.key)
        }
        recyclerView.adapter = cityAdapter
        viewModel.citiesLiveData.observe(this) {
            // The "-1" entry is the located city, offered by the find-me button instead
            val l = it.find { it.key == "-1" }
            val mutableList = it.toMutableList()
            if (l != null) {
                mutableList.remove(l)
            }
            cityAdapter.data = mutableList
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag first means later starts do not repeat this choice.
        if (isGotoPermissionOnDetails) {
            isGotoPermissionOnDetails = false
            if (!hasLocationPermission()) {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            } else {
                returenResult("-1")
            }
        }
    }

    private fun setupLocationInSetting() {
        try {
            isGotoPermissionOnDetails = false
            // Confirming the dialog opens the system app details screen and arms the onStart
            // check; cancelling still returns "-1" even without permission.
            val dialog = Fragments.showDialog(
                LocationSettingTipDialog::class.java,
                supportFragmentManager
            ) as LocationSettingTipDialog
            dialog.confirmListener = {
                isGotoPermissionOnDetails = true
                IntentUtils.startInstalledAppDetailsActivity(dialog.requireActivity())
            }
            dialog.cancelListener = {
                returenResult("-1")
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }

    }

    private fun requestPermissionLocation(requestCode: Int) {
        try {
            // On Android 10 (Q) only, background location is requested along with fine and coarse
            // location; other versions ask for fine and coarse only.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    requestCode
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    requestCode
                )
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes are handled alike: a grant picks the current location, and a refusal
        // opens city search so the user can still choose a city.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (hasLocationPermission()) {
                returenResult("-1")
            } else {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_1) {
            if (hasLocationPermission()) {
                returenResult("-1")
            } else {
                SearchCityActivity.startForResult(this, REQUEST_CODE)
            }
        }
    }

    /**
     * Pads the root layout at the bottom by the navigation bar height, so content is not drawn
     * under a visible navigation bar.
     */
    private fun justLayout() {
        if (UIUtils.isNavigationBarShow(this)) {
            binding.lyRoot.setPadding(
                0, 0, 0, UIUtils.getNavigationBarHeight(this)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result carrying a "data" string, such as a city
        // picked in SearchCityActivity, becomes the widget's key; a cancelled search leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val stringExtra: String? = data.getStringExtra("data")
            stringExtra?.let {
                returenResult(it)
            }
        }
    }

    fun returenResult(key: String) {
        // Saving is skipped for an invalid widget ID, but the key is still returned to the caller.
        if (widgetID != INVALID_APPWIDGET_ID) {
            AppSettings.saveWidgetLocationKey(widgetID, key)
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("data", key))
        finish()
    }
}
