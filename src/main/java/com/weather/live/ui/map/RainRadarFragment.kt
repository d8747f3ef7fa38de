/*
 * Shows a Google map centred on a passed location and animates weather frames over it as tile
 * overlays, one overlay per frame time. The view model's live data fills the radar list (past then
 * nowcast frames) and the infrared satellite list, and `currentType` picks which one plays.
 * Playback runs on `frameHandler`: each message 0 draws the frame at `frameIndex` and schedules
 * the next, while the next frame's overlay loads hidden in advance. Moving the camera drops every
 * cached overlay except the visible one and pauses playback. When the camera settles, playback
 * resumes if it was running before the move.
 */
package com.weather.live.ui.map

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentRainRadarBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.TimeUtils
import com.util.UIUtils
import com.util.clickDelay
import com.weather.WeatherApp
import com.weather.live.bean.RadarItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RainRadarFragment : Hilt_RainRadarFragment<FragmentRainRadarBinding>(), OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveCanceledListener,
    GoogleMap.OnCameraIdleListener {
    val viewModel: RainRadarViewModel by viewModels()

    private val TAG = "RainViewer"
    private lateinit var initLatLng: LatLng
    private lateinit var mapFragment: SupportMapFragment
    private var googleMap: GoogleMap? = null
    /**
     * Used both as the tile width and height of each tile provider and as the size argument of the
     * tile URL.
     */
    var size = 256
    private val zoomSize = 6

    private var isMapReady = false

    private val frameDelay = 200L
    var currentType = 0
    private var frameIndex = 0
    private val radarLayers = mutableMapOf<Long, TileOverlay>()
    private var currentOverlay: TileOverlay? = null

    /**
     * Zero while no frame list has been chosen, which makes `currentFrameObj` and
     * `preloadFrameObj` null.
     */
    val frameCount: Int get() = playableFrameObjs?.size ?: 0

    private var radarData: List<RadarItem>? = null
    private var satelliteData: List<RadarItem>? = null
    private var playableFrameObjs: List<RadarItem>? = null

    val currentFrameObj: RadarItem?
        get() = playableFrameObjs?.let {
            if (frameIndex < frameCount) playableFrameObjs!![frameIndex] else null
        }

    /**
     * The frame after the current one, wrapping to the start: with 5 frames and `frameIndex` 4
     * this is frame 0. It is null with fewer than two frames, so a single frame is never preloaded
     * against itself.
     */
    val preloadFrameObj: RadarItem?
        get() = if (frameCount < 2) null else run {
            playableFrameObjs?.let {
                val nextIndex = frameIndex + 1
                if (nextIndex >= frameCount) {
                    playableFrameObjs!![0]
                } else {
                    playableFrameObjs!![nextIndex]
                }
            }
        }

    val isFrameDataRealy: Boolean get() = currentFrameObj != null

    /**
     * Null until the first camera move starts, so the idle and cancel callbacks do nothing before
     * that.
     */
    private var savedPlayState: Boolean? = null
    private var isPlaying = false

    // what 0: show the next frame, what 1: hide the loading indicator
    private val frameHandler = android.os.Handler(Looper.myLooper()!!) {
        // Any exception from the message body is caught and dropped, and the message still counts
        // as handled.
        try {
            when (it.what) {
                0 -> if (isPlaying) playTileFrame()

                1 -> binding.spinKitView.visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
        }
        true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Fragments.getArgsParcelable<LocationBean>(this)!!.let {
            // A missing geo position falls back to 0.0 for that coordinate.
            initLatLng = LatLng(it.geoPosition?.latitude ?: 0.0, it.geoPosition?.longitude ?: 0.0)
        }

        justLayout()
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        viewModel.liveData.observe(viewLifecycleOwner) { result ->
            if (result.data != null) {
                // Hides the loading indicator as soon as any data arrives.
                frameHandler.sendEmptyMessage(1)

                requireNotNull(result.data).let {
                    radarData = mutableListOf<RadarItem>().apply {
                        addAll(it.radar.past)
                        addAll(it.radar.nowcast)
                    }
                    satelliteData = it.satellite.infrared
                    playableFrameObjs =
                        if (currentType == 0) radarData else satelliteData
                }
                // Called here and from `onMapReady`, because the map and the data can become ready
                // in either order.
                initTimeFrame()
            }
        }

        viewModel.requestWeatherRadarData()

        binding.btnSetting.clickDelay {
            RainRadarSettingDialogFragment.showDilaog(
                parentFragmentManager,
                currentType
            ) {
                // Rebuilds the layers only when the chosen type actually differs.
                if (currentType != it) {
                    currentType = it
                    changeRadarType()
                }
            }
        }

        binding.btnPlayPause.clickDelay {
            if (!isFrameDataRealy) {
                Toast.makeText(
                    requireContext(),
                    R.string.loading_radar_data, Toast.LENGTH_SHORT
                ).show()
                return@clickDelay
            }
            if (isPlaying) {
                frameStop()
            } else framePlay()
        }
    }


    /**
     * Playback state is read before `frameStop` clears it, so playback restarts on the new list
     * only if it was running.
     */
    fun changeRadarType() {
        val state = isPlaying
        frameStop()
        // All overlays are removed, because cached layers keyed by frame time belong to the old
        // frame list.
        googleMap?.clear()
        currentOverlay?.remove()
        radarLayers.forEach {
            it.value.remove()
        }
        radarLayers.clear()
        frameIndex = 0
        playableFrameObjs = if (currentType == 0) radarData else satelliteData
        initTimeFrame()
        if (state) framePlay()
    }


    override fun onStop() {
        super.onStop()
        // Cancels the pending hide of the indicator as well as the next frame.
        frameStop()
        frameHandler.removeMessages(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        Glide.get(WeatherApp.instance).clearMemory()
    }

    private fun initTimeFrame() {
        if (!isMapReady && isFrameDataRealy) return
        // Shows the current wall-clock time rather than a frame time until playback starts.
        binding.timeProgressBar.setMaxProgress(frameCount)
        binding.timeProgressBar.setCurrentProgress(frameIndex)
        binding.tvTime.text = TimeUtils.getFormatDate(
            System.currentTimeMillis(),
            if (AppSettings.timeFormatType == 1) "a HH:mm"
            else "a h:mm",
            null
        )
    }

    /**
     * The progress bar and time show `frameIndex` before it advances. For example, with 5 frames,
     * showing index 4 wraps the index to 0 and the next frame waits 1500 ms. Otherwise it waits
     * 200 ms if the shown overlay was already cached, or 350 ms if it had to be created.
     */
    private fun playTileFrame() {
        binding.timeProgressBar.setCurrentProgress(frameIndex)
        updatePlayTime()
        val isCached = createAddTileOverlay()
        if (frameIndex == frameCount - 1) {
            frameIndex = 0
        } else ++frameIndex
        if (isPlaying) frameHandler.sendEmptyMessageDelayed(
            0,
            if (frameIndex == 0) 1500
            else if (isCached) frameDelay
            else 350
        )
    }

    private fun updatePlayTime() {
        currentFrameObj?.run {
            binding.tvTime.text = TimeUtils.getFormatDate(
                timeMills,
                if (AppSettings.timeFormatType == 1) "a HH:mm"
                else "a h:mm",
                null
            )
        }
    }


    fun justLayout() {
        var navigationBarHeight =
            if (UIUtils.isNavigationBarShow(requireActivity())) UIUtils.getNavigationBarHeight(
                requireActivity()
            ) else 0
        binding.lyBottom.updateLayoutParams<RelativeLayout.LayoutParams> {
            // Adds to the existing margin, so it is called once per view creation.
            bottomMargin += navigationBarHeight
        }
    }

    /**
     * Transparency 1 hides an overlay and 0 shows it. The previous frame is hidden, the current
     * one is shown, and the next one is created hidden so its tiles start loading. Returns whether
     * the current frame already had an overlay before this call, which `playTileFrame` uses to
     * pick a shorter delay.
     */
    private fun createAddTileOverlay(): Boolean {
        currentFrameObj?.let {
            currentOverlay?.transparency = 1f
            val isCached = radarLayers.containsKey(it.timeMills)
            currentOverlay = addLayer(it)
            val preloadFrameObj = preloadFrameObj
            preloadFrameObj?.let { addLayer(preloadFrameObj) }
            if (radarLayers.containsKey(it.timeMills)) radarLayers[it.timeMills]?.transparency =
                0f
            if (preloadFrameObj != null) radarLayers[preloadFrameObj.timeMills]?.transparency = 1f
            return isCached
        }
        return false
    }

    private fun addLayer(mapFrame: RadarItem): TileOverlay {
        // Overlays are cached by frame time, so repeated loops reuse the same layer instead of
        // adding new ones to the map.
        if (!radarLayers.containsKey(mapFrame.timeMills)) {
            val tileProvider: TileProvider = object : CachingUrlTileProvider(
                requireContext(), size, size
            ) {
                override fun getTileUrl(x: Int, y: Int, z: Int): String? {
                    // The last argument is 1 for radar (`currentType` 0) and 0 otherwise.
                    // `currentType` is read when each tile is requested, not when the layer is
                    // created.
                    return viewModel.getTileUrl(
                        mapFrame, size, z, x, y,
                        if (currentType == 0) 1
                        else 0
                    )
                }
            }
            // New layers start fully transparent, and `createAddTileOverlay` decides which one is
            // shown.
            radarLayers[mapFrame.timeMills] = googleMap!!.addTileOverlay(
                TileOverlayOptions().tileProvider(tileProvider)
                    .transparency(1f)
            )!!
        }
        return radarLayers[mapFrame.timeMills]!!
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveCanceledListener(this)
        map.setOnCameraMoveStartedListener(this)
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                initLatLng, zoomSize.toFloat()
            )
        )
        isMapReady = true
        initTimeFrame()
    }


    /**
     * Any earlier hide is cancelled first, so the indicator stays visible for a full 3500 ms from
     * this call.
     */
    private fun showProgress() {
        frameHandler.removeMessages(1)
        binding.spinKitView.visibility = View.VISIBLE
        sendDelayHideProgress()
    }

    private fun sendDelayHideProgress() {
        frameHandler.sendEmptyMessageDelayed(1, 3500)
    }

    /**
     * Playback needs the map and a current frame. The indicator is shown only when no overlay has
     * been created yet, because the first tiles have to load from nothing.
     */
    private fun framePlay() {
        if (isPlaying) return
        if (!isMapReady) return
        if (!isFrameDataRealy) return
        isPlaying = true
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause)
        if (radarLayers.isEmpty()) {
            showProgress()
        }
        playTileFrame()
    }

    private fun frameStop() {
        if (!isPlaying) return
        isPlaying = false
        binding.btnPlayPause.setImageResource(R.drawable.ic_play_arrow)
        // Only pending frame messages are removed, so a scheduled hide of the indicator still
        // runs.
        frameHandler.removeMessages(0)
    }


    /**
     * Same handling as `onCameraIdle`, so a cancelled gesture also resumes playback.
     */
    override fun onCameraMoveCanceled() {
        if (savedPlayState == null) return
        if (savedPlayState!!) {
            // After a move start, `radarLayers` holds no overlays. The last visible overlay, which
            // was kept on the map during the move, is removed here before playback rebuilds the
            // layers.
            if (radarLayers.isEmpty()) {
                currentOverlay?.remove()
                currentOverlay = null
            }
            framePlay()
            showProgress()
        }
    }

    override fun onCameraIdle() {
        if (savedPlayState == null) return
        if (savedPlayState!!) {
            if (radarLayers.isEmpty()) {
                currentOverlay?.remove()
                currentOverlay = null
            }
            framePlay()
            showProgress()
        }
    }

    /**
     * Records whether playback was running before stopping it. Every cached layer except the
     * visible one is removed, so the picture stays on screen during the move. The cache is then
     * emptied, so frames reload for the new viewport.
     */
    override fun onCameraMoveStarted(p0: Int) {
        savedPlayState = isPlaying
        radarLayers.forEach {
            if (it.value != currentOverlay) it.value.remove()
        }
        radarLayers.clear()
        frameStop()
    }

}
