/*
 * Supplies a list adapter with a fixed sequence of weather cards. The init block fills items with
 * view-type codes in display order, getItemViewType hands the code at each position to the
 * framework, and onCreateHolder turns that code into the matching holder with its freshly inflated
 * binding. Every holder receives the same WeatherViewModel when it is built, and onBindViewHolder
 * does nothing, so nothing position-specific is pushed into a holder here.
 */
package com.weather.live.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obbenex.weather.databinding.HolderAqiBinding
import com.obbenex.weather.databinding.HolderCurrentBinding
import com.obbenex.weather.databinding.HolderDailyBinding
import com.obbenex.weather.databinding.HolderDetailBinding
import com.obbenex.weather.databinding.HolderHourlyBinding
import com.obbenex.weather.databinding.HolderHumidityPrecipitationBinding
import com.obbenex.weather.databinding.HolderRadarBinding
import com.obbenex.weather.databinding.HolderSunAndMoonBinding
import com.obbenex.weather.databinding.HolderUvVisibilityBinding
import com.obbenex.weather.databinding.HolderWindPressureBinding
import com.weather.live.ui.base.LifecycleAdapter
import com.weather.live.ui.base.LifecycleViewHolder
import com.weather.live.ui.home.weather.AqiWeatherHolder
import com.weather.live.ui.home.weather.CurrentConditionHolder
import com.weather.live.ui.home.weather.DailyHolder
import com.weather.live.ui.home.weather.DetailHolder
import com.weather.live.ui.home.weather.HourlyHolder
import com.weather.live.ui.home.weather.MapHolder
import com.weather.live.ui.home.weather.PricipHumidityHolder
import com.weather.live.ui.home.weather.SunAndMoonHolder
import com.weather.live.ui.home.weather.UVAndVisibilityHolder
import com.weather.live.ui.home.weather.WeatherViewModel
import com.weather.live.ui.home.weather.WindAndPressureHolder

/**
 * PagerAdapter
 *
 */
class WeatherPagerAdapter(private val viewModel: WeatherViewModel) :
    LifecycleAdapter<LifecycleViewHolder>() {

    /**
     * View-type codes in display order: the index is the adapter position, the value is the view
     * type, and the list size is the item count.
     */
    private var items = listOf<Int>()

    /**
     * The order of the add calls sets the on-screen order of the cards, so moving a call moves its
     * card; the list is assigned only here and never changed afterwards.
     */
    init {
        mutableListOf<Int>().also {
            it.add(ITEM_TYPE_CURRENT)
            it.add(ITEM_TYPE_HOURLY)
            it.add(ITEM_TYPE_DAILY)
            it.add(ITEM_TYPE_AQI)
            it.add(ITEM_TYPE_WIND_PRESSURE)
            it.add(ITEM_TYPE_UV_VISIBILITY)
            it.add(ITEM_TYPE_PRECIP_HUMIDITY)
            it.add(ITEM_TYPE_RADAR_MAP)
            it.add(ITEM_TYPE_SUN_MOON)
            items = it
        }
    }

    override fun getItemCount() = items.size

    /**
     * Picks the holder by comparing viewType with each constant in turn; every branch inflates its
     * own binding with attachToParent false, leaving attachment to the framework.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_TYPE_CURRENT) {
            CurrentConditionHolder(
                HolderCurrentBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_HOURLY) {
            HourlyHolder(
                HolderHourlyBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_DAILY) {
            DailyHolder(
                HolderDailyBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_DETAIL) {
            DetailHolder(
                HolderDetailBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_PRECIP_HUMIDITY) {
            PricipHumidityHolder(
                HolderHumidityPrecipitationBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_WIND_PRESSURE) {
            WindAndPressureHolder(
                HolderWindPressureBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_SUN_MOON) {
            SunAndMoonHolder(
                HolderSunAndMoonBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_UV_VISIBILITY) {
            UVAndVisibilityHolder(
                HolderUvVisibilityBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else if (viewType == ITEM_TYPE_RADAR_MAP) {
            MapHolder(
                HolderRadarBinding.inflate(inflater, parent, false),
                viewModel
            )
        } else {
            // Fallback for any code not matched above, which includes ITEM_TYPE_AQI (6): for
            // position 3, items[3] is 6, no earlier test matches, and an AqiWeatherHolder is
            // built.
            AqiWeatherHolder(
                HolderAqiBinding.inflate(inflater, parent, false),
                viewModel
            )
        }
    }

    /**
     * Returns the stored code itself, e.g. position 0 gives ITEM_TYPE_CURRENT (0) and position 7
     * gives ITEM_TYPE_RADAR_MAP (10); a position outside 0 until 9 throws
     * IndexOutOfBoundsException.
     */
    override fun getItemViewType(position: Int) = items[position]

    /**
     * Empty on purpose of the design here: holders get the view model at creation, so binding a
     * holder to a position does no work in the adapter.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {}

    /**
     * Codes only need to be distinct ints, since onCreateHolder compares them by equality and
     * getItemViewType returns them unchanged.
     */
    companion object {
        private const val ITEM_TYPE_CURRENT = 0
        private const val ITEM_TYPE_HOURLY = 1
        private const val ITEM_TYPE_DAILY = 2
        private const val ITEM_TYPE_DETAIL = 3
        private const val ITEM_TYPE_WIND_PRESSURE = 4
        private const val ITEM_TYPE_AQI = 6
        private const val ITEM_TYPE_SUN_MOON = 7
        private const val ITEM_TYPE_UV_VISIBILITY = 8
        private const val ITEM_TYPE_PRECIP_HUMIDITY = 9
        private const val ITEM_TYPE_RADAR_MAP = 10
    }
}
