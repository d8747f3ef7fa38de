/*
 * Lets the user pick a place by panning a map so that a pin stays at the camera centre, turns that
 * centre into a readable name, and submits the point with a name. onCreate requests the map
 * asynchronously and observes three view-model streams: a coordinate stream that moves the camera,
 * an address stream filled by reverse geocoding after each camera stop, and a location-info stream
 * that saves the result and returns its key to the caller. The address, name, marker and loading
 * dialog are fields shared by these callbacks. Any step that needs the map checks
 * ::map.isInitialized, because a coordinate can arrive before onMapReady.
 */
package com.weather.live.ui.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivitySearchMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.util.AnalysisUtils
import com.util.clickDelay
import com.util.delayRun
import com.weather.live.Status
import com.weather.live.TopOnAdManager
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchMapActivity : Hilt_SearchMapActivity<ActivitySearchMapBinding>(),
    OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMyLocationClickListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SearchMapActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The activity's transition is overridden only after the launch. Any Exception, such as
         * requireActivity on a detached fragment, is swallowed, and an OutOfMemoryError only
         * triggers a garbage-collection hint.
         */
        fun startForResult(fragment: Fragment, requestCode: Int) {
            try {
                val intent = Intent(fragment.activity, SearchMapActivity::class.java)
                fragment.startActivityForResult(intent, requestCode)
                fragment.requireActivity()
                    .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } catch (_: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }
    }

    /**
     * One field serves both the locate request and the save request, so a later dialog replaces
     * the reference to an earlier one.
     */
    private var loadinDialog: RequestLoadingDialogFragment? = null
    /**
     * Assigned only in onMapReady. Code that can run earlier must check ::map.isInitialized first.
     */
    private lateinit var map: GoogleMap
    private var marker: Marker? = null
    /**
     * Holds the last located point so that onMapReady can apply it when the location arrives
     * before the map is ready.
     */
    private var gotoLatLng: LatLng? = null
    /**
     * Zoom 13 is used both for located points and for the pending point applied in onMapReady.
     */
    val DEFAULT_ZOOM_LEVEL = 13f
    private val viewModel: SearchMapViewModel by viewModels()
    /**
     * Non-null only after a successful reverse geocode. It is cleared while a fetch is loading or
     * when it fails, and btnAdd relies on that.
     */
    private var address: Address? = null
    /**
     * Set from the geocoded address or from the rename dialog. When it is null or empty, btnAdd
     * asks the user for a name instead of submitting.
     */
    private var locationName: String? = null
    private var mapView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisUtils.logEvent("search_map_in")
        var mapFragment = supportFragmentManager
            .findFragmentById(R.id.map)
        // If the fragment is not a SupportMapFragment, getMapAsync is never called, so onMapReady
        // and every camera callback never run.
        mapFragment = mapFragment as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        mapView = mapFragment?.view

        binding.lyFrameTop.clickDelay {
            if (!locationName.isNullOrEmpty()) {
                editAddressName()
            }
        }

        binding.lyGoSearch.clickDelay {
            // Request code 0 is the one onActivityResult checks; the picked city's "data" extra
            // then goes to requestLocate.
            SearchCityActivity.startForResult(this, 0, false, true, true)
        }

        binding.btnAdd.clickDelay {
            // With no resolved name the user names the place, and the camera centre is sent.
            // Otherwise the geocoded address coordinates are sent. If address is null, the user
            // confirms the name and the camera centre is sent.
            if (locationName.isNullOrEmpty()) {
                editAddressName(true)
            } else {
                address?.let {
                    viewModel.requestLocationInfo(
                        it.latitude.toFloat(), it.longitude.toFloat(), locationName!!
                    )
                }
                if (address == null) {
                    editAddressName(true)
                }

            }
        }
        binding.btnClose.clickDelay {
            // Closing reports RESULT_CANCELED, so a caller using startForResult receives no "data"
            // extra.
            setResult(RESULT_CANCELED)
            finish()
        }

        viewModel.addressLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    AnalysisUtils.logEvent("search_map_address_success")
                    // SUCCESS is assumed to carry data; a null here would throw outside any catch.
                    updateAddress(it.data!!)
                }

                Status.LOADING -> {
                    AnalysisUtils.logEvent("search_map_address_loading")
                    startFetchAddress()
                }

                Status.ERROR -> {
                    AnalysisUtils.logEvent("search_map_address_error")
                    errorFetchAddress()
                }
            }
        }
        viewModel.coordinateLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    AnalysisUtils.logEvent("search_map_coordinate_success")
                    // The pair is read as (latitude, longitude).
                    locateSuccess(it.data!!.let { LatLng(it.first, it.second) })
                }

                Status.LOADING -> {
                    AnalysisUtils.logEvent("search_map_coordinate_loading")
                    locateLoading()
                }

                Status.ERROR -> {
                    AnalysisUtils.logEvent("search_map_coordinate_error")
                    locateError()
                }
            }
        }
        viewModel.locationInfoLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // runCatching swallows every failure in this block. If data is null, the save,
                    // toast, result and finish are all skipped without notice.
                    runCatching {
                        AnalysisUtils.logEvent("search_map_add_success")
                        loadinDialog?.dismissAllowingStateLoss()
                        viewModel.saveLocationInfo(it.data!!)
                        Toast.makeText(
                            this@SearchMapActivity,
                            R.string.successfully,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        val intent = Intent()
                        // The caller reads the saved item's key from the "data" extra.
                        intent.putExtra("data", it.data.key)
                        setResult(RESULT_OK, intent)
                        // finish waits for the interstitial callback, so the result is set before
                        // the activity closes.
                        TopOnAdManager.showInterstitialAd(this) {
                            this@SearchMapActivity.finish()
                        }
                    }
                }

                Status.LOADING -> {
                    AnalysisUtils.logEvent("search_map_add_loading")
                    loadinDialog =
                        RequestLoadingDialogFragment.showDialog(supportFragmentManager).apply {
                            // Cancelling the dialog also cancels the pending save request in the
                            // view model.
                            cancelListener = {
                                try {
                                    Toast.makeText(requireContext(), android.R.string.cancel, Toast.LENGTH_SHORT).show()
                                } catch (_: Exception) {
                                } catch (e: OutOfMemoryError) {
                                    System.gc()
                                }
                                viewModel.cancelRequestLocationInfo()
                            }
                        }
                }

                else -> {
                    // Covers ERROR and any other status. It only closes the dialog and shows a
                    // retry toast, leaving the screen open.
                    runCatching {
                        AnalysisUtils.logEvent("search_map_add_failed")
                        loadinDialog?.dismissAllowingStateLoss()
                        Toast.makeText(this@SearchMapActivity, R.string.reqeust_error_retry, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
        // With no argument, the view model works out the initial point itself, and the answer
        // arrives through coordinateLiveData.
        viewModel.requestLocate()
    }

    private fun locateLoading() {
        loadinDialog = RequestLoadingDialogFragment.showDialog(supportFragmentManager)
    }

    /**
     * When the map is not ready yet, only gotoLatLng is stored, and onMapReady moves the camera to
     * it later.
     */
    private fun locateSuccess(latLng: LatLng) {
        this.gotoLatLng = latLng
        runCatching {
            loadinDialog?.dismissAllowingStateLoss()
        }
        if (::map.isInitialized) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL))
            // After 100 ms the camera target is read again and the marker is moved onto it. Before
            // the first camera idle, marker is still null and nothing moves.
            Runnable {
                val target = map.cameraPosition.target
                marker?.position = target
            }.delayRun(100L)
        }

    }

    private fun locateError() {
        runCatching {
            loadinDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * The entered name always replaces locationName and the label. Only with confirmName and a
     * ready map is it submitted, with the camera centre rather than the geocoded address. If the
     * map is not ready, the name is kept but nothing is sent.
     */
    private fun editAddressName(confirmName: Boolean = false) {
        RenameDialogFragment.showDialog(supportFragmentManager, locationName).listener = {
            locationName = it
            binding.tvLocationName.text = it
            if (confirmName && ::map.isInitialized) {
                val target = map.cameraPosition.target
                viewModel.requestLocationInfo(
                    target.latitude.toFloat(),
                    target.longitude.toFloat(), it
                )
            }
        }
    }

    private fun updateAddress(address: Address) {
        this.address = address
        binding.lyLocationName.isVisible = true
        binding.tvFetchLocation.isVisible = false
        this.locationName = getAddressName(address)
        binding.tvLocationName.text = this.locationName
    }

    /**
     * Joins locality, subLocality, thoroughfare and featureName in that order, skipping empty
     * parts and exact repeats. For example, "Paris", "Paris", "Rue X", "12" gives "Paris Rue X
     * 12". If all four are empty, the result is "", so btnAdd then opens the rename dialog.
     */
    private fun getAddressName(address: Address): String {
        val list = mutableListOf<String>()
        if (!address.locality.isNullOrEmpty()) {
            list.add(address.locality)
        }
        if (!address.subLocality.isNullOrEmpty()) {
            if (!list.contains(address.subLocality)) {
                list.add(address.subLocality)
            }
        }
        if (!address.thoroughfare.isNullOrEmpty()) {
            if (!list.contains(address.thoroughfare)) {
                list.add(address.thoroughfare)
            }
        }
        if (!address.featureName.isNullOrEmpty()) {
            if (!list.contains(address.featureName)) {
                list.add(address.featureName)
            }
        }
        return list.joinToString(separator = " ")
    }

    private fun startFetchAddress() {
        // Clearing both fields makes a tap on btnAdd during loading ask for a name instead of
        // sending a stale address.
        this.address = null
        this.locationName = null
        binding.lyLocationName.isVisible = false
        binding.tvFetchLocation.isVisible = true
        binding.tvFetchLocation.setText(R.string.fetch_location)
    }

    private fun errorFetchAddress() {
        // Only address is cleared here; locationName keeps whatever value it had.
        this.address = null
        binding.lyLocationName.isVisible = false
        binding.tvFetchLocation.isVisible = true
        binding.tvFetchLocation.setText(R.string.no_address_found)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Listeners are registered only after map is assigned, because the camera callbacks read
        // map without a check.
        this.map = googleMap
        googleMap.setOnMyLocationButtonClickListener(this)
        googleMap.setOnMyLocationClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveCanceledListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        enableMyLocation()
        gotoLatLng?.let {
            // This applies a point that arrived before the map was ready. Marker placement then
            // waits for the first onCameraIdle.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, DEFAULT_ZOOM_LEVEL))
        }
    }

    @SuppressLint("ResourceType")
    private fun changeMyLocationPosition() {
        // The view is looked up by id and its sibling is reached through the parent. If the first
        // lookup finds nothing, the layout is left unchanged.
        mapView?.let { mapView ->
            if (mapView.findViewById<View?>(0x1) != null) {
                // Get the my-location button view
                val locationButton =
                    (mapView.findViewById<View>(0x1).parent as View).findViewById<View>(0x2)
                // This cast assumes a RelativeLayout parent. A ClassCastException here is caught
                // in enableMyLocation.
                val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
                // position on top end
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                // Margins are 100 dp from the top and 16 dp from the end, converted to pixels.
                rlp.setMargins(0, SizeUtils.dp2px(100), SizeUtils.dp2px(16), 0)
            }
        }

    }

    /**
     * Rasterises a drawable at its intrinsic size, tinted with the given colour. If the resource
     * cannot be loaded, it returns the library's default marker.
     */
    private fun vectorToBitmap(@DrawableRes id: Int, @ColorInt color: Int): BitmapDescriptor {
        val vectorDrawable =
            ResourcesCompat.getDrawable(this.resources, id, null)
                ?: return BitmapDescriptorFactory.defaultMarker()
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        DrawableCompat.setTint(vectorDrawable, color)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, and this method never requests it. Without the
     * permission, both the location layer and its button are turned off.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        try {
            // Returns quietly if the map is not ready, so calling this before onMapReady does
            // nothing.
            if (!::map.isInitialized) return

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                map.isMyLocationEnabled = false
                map.uiSettings.isMyLocationButtonEnabled = false
                return
            }
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
            try {
                changeMyLocationPosition()
            } catch (_: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        } catch (_: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onMyLocationButtonClick(): Boolean {
        // Returning false keeps the map's default behaviour of moving the camera to the device
        // location. That move then ends in onCameraIdle and a new address fetch.
        return false
    }

    override fun onMyLocationClick(location: Location) {
    }

    override fun onCameraMoveStarted(p0: Int) {

        // The "add this place" bubble is hidden during movement and shown again when the camera
        // stops or the move is cancelled.
        marker?.hideInfoWindow()
    }

    override fun onCameraMove() {
        // Runs on every camera frame so that the pin tracks the screen centre while dragging.
        val target = map.cameraPosition.target
        marker?.position = target
    }

    override fun onCameraMoveCanceled() {
        val target = map.cameraPosition.target
        // A cancelled move still fetches the address for wherever the camera stopped, so the name
        // matches the pin.
        viewModel.fetchAddress(target.latitude, target.longitude)
        marker?.showInfoWindow()
    }

    override fun onCameraIdle() {
        val target = map.cameraPosition.target
        // The marker is created lazily on the first idle because it needs a ready map. Later idles
        // reuse it.
        if (marker == null) {
            val markerOptions = MarkerOptions()
                .position(target)
                .icon(
                    vectorToBitmap(
                        R.drawable.pin_location,
                        Color.RED
                    )
                )
                .title(getString(R.string.add_this_place))
            marker = map.addMarker(markerOptions)
        }
        marker?.showInfoWindow()
        // Every idle starts a new reverse geocode, and each result replaces address and
        // locationName through updateAddress.
        viewModel.fetchAddress(target.latitude, target.longitude)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the city picker launched with request code 0 is handled; a missing "data" extra is
        // ignored.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            val stringExtra = data.getStringExtra("data")
            if (stringExtra != null) {
                viewModel.requestLocate(stringExtra)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Applied on every finish, so both cancel and success close with a fade-out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
