/*
 * Shows one row per pollutant in a RecyclerView. The holder assigns a list to data, which rebinds
 * all rows, and each row shows the pollutant type, its index as a whole number and a tint from six
 * index bands.
 */
package com.weather.live.ui.home.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemAqiBinding
import com.service.weather.api.aqi.Pollutant
import com.util.setTintColorResource
import com.viewbinding.BindingViewHolder
import kotlin.math.roundToInt

class AqiAdapter :
    RecyclerView.Adapter<BindingViewHolder<ItemAqiBinding>>() {

    /**
     * Null means no rows. The setter compares by equality, so assigning an equal list does not
     * rebind.
     */
    var data: List<Pollutant>? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAqiBinding>,
        position: Int
    ) {
        // Non-null here because getItemCount reports zero rows while data is null, so no bind
        // happens then.
        val item = checkNotNull(this.data)[position]
        holder.binding.apply {
            tvTitleItem.text = item.type
            // The label truncates while the band below rounds, so 50.6 shows 50 but gets the aqi_2
            // tint. Values below zero fall to aqi_6.
            tvValue.text = item.plumeLabsIndex.toInt().toString()
            aqiIndex.setTintColorResource(
                when (item.plumeLabsIndex.roundToInt()) {
                    in 0..50 -> R.color.aqi_1
                    in 51..100 -> R.color.aqi_2
                    in 101..150 -> R.color.aqi_3
                    in 151..200 -> R.color.aqi_4
                    in 201..300 -> R.color.aqi_5
                    else -> R.color.aqi_6
                }
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemAqiBinding> {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return BindingViewHolder(
            ItemAqiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
