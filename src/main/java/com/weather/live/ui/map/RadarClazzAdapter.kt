/*
 * Shows a list of entries, each a Triple of id, drawable resource and title, and marks the one
 * whose id equals currentType by making imgFalg visible. A row click hands that row's id to
 * listener. The adapter never changes currentType itself, so the caller decides what happens after
 * a pick.
 */
package com.weather.live.ui.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemRadarClazzBinding
import com.util.clickDelay
import com.viewbinding.BindingViewHolder

class RadarClazzAdapter :
    RecyclerView.Adapter<BindingViewHolder<ItemRadarClazzBinding>>() {

    /**
     * Assigning a new list redraws every row, because notifyDataSetChanged carries no per-item
     * changes.
     */
    var data: List<Triple<Int, Int, String>> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var currentType: Int = 0
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BindingViewHolder<ItemRadarClazzBinding> = BindingViewHolder(
        ItemRadarClazzBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRadarClazzBinding>,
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

            root.clickDelay {
                listener?.invoke(item.first)
            }
        }
    }
}
