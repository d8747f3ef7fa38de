/*
 * Follows the same list-of-Triples pattern as the class adapter, but each row also shows the
 * drawable from the Triple's second value in imgRadar. The row whose first value equals
 * currentType shows imgFalg and every other row hides it with GONE. A click reports the row's
 * first value through listener without changing the selection.
 */
package com.weather.live.ui.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemRadarTypeBinding
import com.util.clickDelay
import com.viewbinding.BindingViewHolder

class RadarTypeAdapter :
    RecyclerView.Adapter<BindingViewHolder<ItemRadarTypeBinding>>() {

    var data: List<Triple<Int, Int, String>> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var currentType: Int = 0
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BindingViewHolder<ItemRadarTypeBinding> = BindingViewHolder(
        ItemRadarTypeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRadarTypeBinding>,
        position: Int,
    ) {
        val item = data[position]

        holder.binding.apply {
            imgFalg.visibility = if (currentType == item.first) {
                View.VISIBLE
            } else {
                View.GONE
            }

            tvTitle.text = item.third

            // The second value must be a valid drawable resource id, and it is set again each time
            // the row is bound.
            imgRadar.setImageResource(item.second)

            root.clickDelay {
                listener?.invoke(item.first)
            }
        }
    }
}
