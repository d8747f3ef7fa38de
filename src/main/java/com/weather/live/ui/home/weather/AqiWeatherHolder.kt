/*
 * Renders the air-quality card of the weather list. Once bound, it colors the gauge with six band
 * colors and listens for AQI results from the shared WeatherViewModel. Each result with data fills
 * the pollutant rows, the index-and-category label and the gauge fill. Tapping the card opens
 * AQILevelActivity, and the frame drawable picked by the base class becomes the card background.
 */
package com.weather.live.ui.home.weather

import android.annotation.SuppressLint
import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderAqiBinding
import com.service.weather.api.aqi.AqiModel
import com.util.clickDelay
import com.weather.live.ui.AQILevelActivity
import com.weather.live.ui.getActivity
import com.weather.live.ui.context
import com.weather.live.ui.getContext

class AqiWeatherHolder(val viewBinding: HolderAqiBinding, viewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Attached to the recycler view in init, and updateUI replaces its list on each result.
     */
    var adapter : AqiAdapter = AqiAdapter()

    var data : AqiModel? = null

    /**
     * Cleared whenever a result arrives, even one without data.
     */
    var isRequesting: Boolean = false

    init {
        viewBinding.recyclerView.adapter = adapter
    }

    override fun onFirstCompleteVisible() {
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Set before observing, so the gauge has its band colors when the first value arrives.
        setAqiProgress()
        viewModel.owner?.let { owner ->
            viewModel.aqiLiveData.observe(owner) {
                isRequesting = false
                // Results without data leave the previous data and UI in place.
                if (it.data != null) {
                    data = checkNotNull(it.data)
                    updateUI()
                }
            }
        }

        viewBinding.lyRoot.clickDelay {
            AQILevelActivity.start(checkNotNull(getActivity()))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        val data = checkNotNull(data)
        val viewBinding = viewBinding
        adapter.data = data.pollutants
        // The category uses the truncated index, so 100.9 counts as 100 and reads moderate.
        // Anything above 300 or below 0 reads hazardous.
        viewBinding.tvAqi.text = "${data.overallPlumeLabsIndex.toInt()} - ${
            when (data.overallPlumeLabsIndex.toInt()) {
                in 0..50 -> viewBinding.context.getString(R.string.st_good)
                in 51..100 -> viewBinding.context.getString(R.string.st_moderate)
                in 101..150 -> viewBinding.context
                    .getString(R.string.st_unhealthy_sensitive)
                in 151..200 -> viewBinding.context.getString(R.string.st_unhealthy)
                in 201..300 -> viewBinding.context
                    .getString(R.string.st_very_unhealthy)
                else -> viewBinding.context.getString(R.string.st_hazardous)
            }
        }"
        // Gauge covers 0..350; higher indices show a full bar
        val aqiValueProgress =
            (data.overallPlumeLabsIndex.toInt().coerceAtMost(350)) / 350f
        // For example, an index of 175 fills 0.5 of the gauge.
        viewBinding.aqiProgress.progressValue = aqiValueProgress
    }

    override fun updateFrameDrawable(resId: Int) {
        viewBinding.lyRoot.setBackgroundResource(resId)
    }

    private fun setAqiProgress() {
        val resource = getContext().resources
        val hashMap: List<Int> =
            listOf(
                resource.getColor(R.color.aqi_1),
                resource.getColor(R.color.aqi_2),
                resource.getColor(R.color.aqi_3),
                resource.getColor(R.color.aqi_4),
                resource.getColor(R.color.aqi_5),
                resource.getColor(R.color.aqi_6)
            )

        // These are the same six colors, in the same order, as the bands used for the pollutant
        // rows and the label.
        viewBinding.aqiProgress.colors = hashMap
    }
}
