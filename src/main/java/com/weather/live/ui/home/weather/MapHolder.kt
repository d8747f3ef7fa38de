/*
 * Shows a small map preview inside a weather list item, centred on the location published by the
 * view model, and opens the full map screen when the item or its button is tapped. `bindLiveData`
 * creates the `MapView`, requests the map asynchronously and starts observing the location.
 * Whichever of the map or the location arrives second moves the camera, at zoom 10. The host's
 * lifecycle calls are passed on to the `MapView`, so `bindLiveData` must run before the start,
 * resume and destroy callbacks reach it.
 */
package com.weather.live.ui.home.weather

import android.view.View
import com.obbenex.weather.databinding.HolderRadarBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.util.clickDelay
import com.weather.WeatherApp
import com.weather.live.ui.getContext
import com.weather.live.ui.map.MapActivity

class MapHolder(val viewBinding: HolderRadarBinding, viewModel: WeatherViewModel):
    BaseWeatherHolder(viewBinding, viewModel), OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraIdleListener {

    /**
     * Latest location from the view model, kept so `onMapReady` can centre the camera if the
     * location arrived before the map.
     */
    private var lagLng: LatLng? = null
    private val zoomSize = 10
    /**
     * Null until `onMapReady`; location updates before then are only stored in `lagLng`.
     */
    private var googleMap : GoogleMap? = null

    init {
        viewBinding.lyClick.clickDelay {
            MapActivity.start(getContext(), viewModel.locationModel)
        }
        viewBinding.btnMap.clickDelay {
            MapActivity.start(getContext(), viewModel.locationModel)
        }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // The `MapView` must get `onCreate` before `getMapAsync`; passing null restores no saved
        // map state.
        viewBinding.mapView.onCreate(null)
        viewBinding.mapView.getMapAsync(this)
        viewModel.owner?.apply {
            viewModel.laglngLiveData.observe(this) {
                lagLng = it
                // If the map is not ready yet, this does nothing and `onMapReady` applies the
                // stored location later.
                googleMap?.apply {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(lagLng!!, zoomSize.toFloat()))
                }
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Starting and stopping with attach and detach ties map rendering to the item being in the
        // list's view.
        viewBinding.mapView.onStart()
    }

    override fun onDetached() {
        super.onDetached()
        viewBinding.mapView.onStop()
    }

    override fun updateFrameDrawable(color: Int) {
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    /**
     * The map's content is cleared before the `MapView` is destroyed, and super runs last.
     */
    override fun onDestroy() {
        googleMap?.apply {
            clear()
        }
        viewBinding.mapView.onDestroy()
        super.onDestroy()
    }

    // maps
    override fun onMapReady(map: GoogleMap) {
        // The placeholder stays visible until a map instance exists, then the map view replaces
        // it.
        viewBinding.mapHolder.visibility = View.GONE
        viewBinding.mapView.visibility = View.VISIBLE
        MapsInitializer.initialize(WeatherApp.instance)
        this.googleMap = map
        // settings
        map.uiSettings
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveCanceledListener(this)
        map.setOnCameraMoveStartedListener(this)
        // Covers the case where the location came before the map.
        lagLng?.apply {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(this, zoomSize.toFloat()))
        }
    }

    override fun onCameraMoveStarted(p0: Int) {

    }

    override fun onCameraMoveCanceled() {

    }

    override fun onCameraIdle() {

    }
}
