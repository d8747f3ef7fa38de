/*
 * Shows a list of selectable options, each built from a Triple of option id, icon drawable
 * resource and title. The row whose id equals type gets the active marker, and tapping a row
 * passes its id to listener.
 */
package com.weather.live.ui.home.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemHourlyOptBinding
import com.util.clickDelay
import com.viewbinding.BindingViewHolder

class HourlyOptAdapter : RecyclerView.Adapter<BindingViewHolder<ItemHourlyOptBinding>>() {
    var listener: ((Int) -> Unit)? = null

    var data: List<Triple<Int, Int, String>> = emptyList()

    /**
     * Id of the selected option, compared with each row's first value when it is bound.
     */
    var type = 0

    override fun onBindViewHolder(holder: BindingViewHolder<ItemHourlyOptBinding>, position: Int) {
        val data = data[position]
        holder.binding.run {
            imgIcon.setImageResource(data.second)
            tvTitle.text = data.third
            imgSelector.setImageResource(
                if (type == data.first) R.drawable.ic_marker_active
                else R.drawable.ic_marker_inactive
            )
            // The click handler is set again on each bind, so it reports the id of the row bound
            // at that moment.
            root.clickDelay {
                listener?.invoke(data.first)
            }
        }
    }

    override fun getItemCount() = this.data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemHourlyOptBinding> {
        return BindingViewHolder(
            ItemHourlyOptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
