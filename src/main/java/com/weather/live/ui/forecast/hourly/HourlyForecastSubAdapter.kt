/*
 * Adapter over hourly header items; setting its listener passes the same listener to every current
 * header, and each header hands it on to its sub items.
 */
package com.weather.live.ui.forecast.hourly

import com.service.weather.api.forecast.HourlyForecastBean
import com.util.OnItemClickedListener
import eu.davidea.flexibleadapter.FlexibleAdapter

class HourlyForecastSubAdapter(items: MutableList<HourlyForecastHeaderItem>?)
    : FlexibleAdapter<HourlyForecastHeaderItem>(items) {

    var listener: OnItemClickedListener<HourlyForecastBean>? = null
        set(value) {
            field = value
            currentItems.forEach {
                it.listener = value
            }
        }

}
