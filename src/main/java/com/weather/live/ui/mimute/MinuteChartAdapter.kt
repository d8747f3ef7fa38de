/*
 * Feeds a RecyclerView with one forecast bar per minute interval, followed by blackNum blank
 * cells. Positions below data.size use the forecast layout and bind the precipitation type and
 * dbz. The remaining positions use the blank layout and are left unbound.
 */
package com.weather.live.ui.mimute

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemMinuteBlankBinding
import com.obbenex.weather.databinding.ItemMinuteForecastBinding
import com.service.weather.api.forecast.MinuteInterval
import com.viewbinding.BindingViewHolder

class MinuteChartAdapter : RecyclerView.Adapter<BindingViewHolder<*>>() {

    var data: List<MinuteInterval> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var blackNum: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // With 3 intervals and blackNum 2 there are 5 items: positions 0 to 2 give type 0, and 3
        // to 4 give type 1.
        return when(position <= data.size - 1){
            true -> 0
            false -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when(viewType){
            0 -> BindingViewHolder(ItemMinuteForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BindingViewHolder(ItemMinuteBlankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Blank positions have no interval, and their holder is not the forecast binding that the
        // cast below expects.
        if (position >= data.size) return
        val bean = data[position]
        val itemBinding = (holder.binding as ItemMinuteForecastBinding)
        itemBinding.viewProgress.setType(getPrecipType(bean.precipitationType))
        itemBinding.viewProgress.setProgressValue(bean.dbz)
    }

    private fun getPrecipType(type: String?): Int {
        return when (type) {
            "rain" -> 0
            "snow" -> 1
            "ice" -> 2
            // A missing type maps to 4, kept apart from 3, which covers any unrecognised string.
            null -> 4
            else -> 3
        }
    }

    override fun getItemCount(): Int = data.size + blackNum

}
