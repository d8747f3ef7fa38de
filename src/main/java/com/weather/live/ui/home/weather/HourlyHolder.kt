/*
 * Fills the home screen's hourly forecast card from three view-model LiveData sources: hourly
 * forecasts, daily forecasts and the location's time zone. Once all three are present, updateUI
 * gives the adapter a list with sunrise and sunset rows placed between the hourly rows. Tapping
 * the card or a row shows an interstitial ad, then opens the hourly list or detail screen.
 */
package com.weather.live.ui.home.weather

import androidx.annotation.DrawableRes
import com.obbenex.weather.databinding.HolderHourlyBinding
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.TimeZoneBean
import com.velverex.AppSettings
import com.util.clickDelay
import com.weather.live.TopOnAdManager
import com.weather.live.ui.getActivity
import com.weather.live.ui.forecast.hourly.HourlyForecastActivity
import com.weather.live.ui.hourly.HourlyDetailsActivity

class HourlyHolder(val viewBinding: HolderHourlyBinding, viewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Set only from the first location emission; later location updates leave it unchanged.
     */
    private var timeZoneBean: TimeZoneBean? = null

    private var dailys: List<DailyForecastItemBean>? = null
    private var data: List<HourlyForecastBean>? = null

    private var adapter = HoulyItemAdapter()

    /**
     * Last seen time format and icon type, kept only so a LiveData emission of the same value
     * skips a full redraw.
     */
    private var timeFormatType = AppSettings.timeFormatType
    private var iconType = AppSettings.iconType

    init {
        initView()
    }

    private fun initView() {
        viewBinding.run {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = adapter
            lyMore.clickDelay {
                // Without a location nothing happens; with one, the screen opens only from the
                // ad's completion callback.
                viewModel.locationModel?.let { location ->
                    TopOnAdManager.showInterstitialAd(getActivity()!!) {
                        HourlyForecastActivity.start(getActivity()!!, location)
                    }
                }
            }
        }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        val owner = viewModel.owner ?: return
        viewModel.run {
            hourlyForecasstLiveData.observe(owner) {
                this@HourlyHolder.data = it.data as List<HourlyForecastBean>?
                iconType = AppSettings.iconType
                updateUI()
            }

            timeFormatLiveData.observe(owner) {
                if (timeFormatType != it) {
                    timeFormatType = it
                    adapter.notifyDataSetChanged()
                }
            }

            iconLiveData.observe(owner) {
                if (iconType != it) {
                    iconType = it
                    adapter.notifyDataSetChanged()
                }
            }

            locationLiveData.observe(owner) {
                if (this@HourlyHolder.timeZoneBean == null) {
                    this@HourlyHolder.timeZoneBean = it.timeZone
                    updateUI()
                }

            }

            dailyForecastLiveData.observe(owner) {
                if (it.data != null) {
                    this@HourlyHolder.dailys = it.data?.dailyForecasts
                    updateUI()
                }

            }
        }

    }

    override fun onChangeTempUnit() {
        updateUI()
    }

    override fun updateFrameDrawable(@DrawableRes color: Int) {
        viewBinding.lyRoot.setBackgroundResource(color)
    }

    private fun gotoDetails(item: HourlyForecastBean) {
        val locationModel = viewModel.locationModel
        // The detail screen gets the whole hourly list and the tapped item's position from
        // indexOf.
        val data = this.data ?: return
        locationModel?.let { location ->
            TopOnAdManager.showInterstitialAd(getActivity()!!) {
                HourlyDetailsActivity.start(getActivity()!!, location, data.indexOf(item), data)
            }
        }
    }

    private fun updateUI() {
        // The three inputs can arrive in any order; the list is built only once hourly data, daily
        // data and a time zone are all set.
        if (data == null) return
        if (dailys == null) return
        val timeZone = timeZoneBean?.timeZone ?: return
        adapter.run {
            listener = { item -> gotoDetails(item) }
            this.timeZone = timeZone
            // Items are either HourlyForecastBean or Pair(isSunrise, epochMillis) for an inserted
            // sun event.
            data = getHourlyData()
        }
    }

    /**
     * An event goes into the gap between two adjacent hours only if it falls strictly between
     * them: with hours at 6:00 and 7:00, a 6:42 sunrise goes right after the 6:00 row, and a
     * sunrise at exactly 7:00 is not added.
     */
    private fun getHourlyData(): List<Any> {
        if (data == null) return emptyList()
        if (dailys == null) return data!!
        val first = data!!.first()
        val last = data!!.last()
        val startTime = first.epochDateMillies
        val endTime = last.epochDateMillies
        // days whose sunrise or sunset falls inside the hourly range
        val sunData = ArrayList<DailyForecastItemBean>()
        dailys?.forEach {
            // Keeps only the days with a rise or set strictly inside the span from the first hour
            // to the last.
            if ((startTime + 1L <= it.sun.epochRiseMillies && it.sun.epochRiseMillies < endTime) ||
                (startTime + 1L <= it.sun.epochSetMillies && it.sun.epochSetMillies < endTime)
            ) {
                sunData.add(it)
            }
        }

        val result = data!!.toMutableList<Any>()
        val sunForecastData = ArrayList<Triple<Int, Boolean, Long>>()
        // Counts rows already queued for insertion, so each later position is shifted past them
        // when applied in order. For example, a second event in slot index 2 gets position 2 + 1 + 1 =
        // 4.
        var addIndex = 0
        data!!.forEachIndexed { index, hourlyForecastBean ->
            if (index < data!!.size - 1) {
                sunData.forEach {
                    val startDate = hourlyForecastBean.epochDateMillies
                    val endDate = data!![index + 1].epochDateMillies
                    // The sunrise check runs before the sunset check, so within one gap a sunrise
                    // row comes first.
                    if (startDate + 1L <= it.sun.epochRiseMillies && it.sun.epochRiseMillies < endDate) {
                        sunForecastData.add(Triple(addIndex + index + 1, true, it.sun.epochRiseMillies))
                        addIndex += 1
                    }
                    if (startDate + 1L <= it.sun.epochSetMillies && it.sun.epochSetMillies < endDate) {
                        sunForecastData.add(Triple(addIndex + index + 1, false, it.sun.epochSetMillies))
                        addIndex += 1
                    }
                }
            }
        }

        // The positions assume insertions in list order, so applying them in this order puts each
        // row in its gap.
        sunForecastData.forEach {
            result.add(it.first, Pair(it.second, it.third))
        }
        return result
    }
}
