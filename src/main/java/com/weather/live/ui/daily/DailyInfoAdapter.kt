package com.weather.live.ui.daily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemDailyWeatherInfoBinding
import com.viewbinding.BindingViewHolder

/**
 * Rows of (title, value) for one half of a day, shown in the order given. The value already holds
 * its unit, so the unit view stays hidden.
 */
class DailyInfoAdapter(private val data: List<Pair<String, String>>) :
    RecyclerView.Adapter<BindingViewHolder<ItemDailyWeatherInfoBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemDailyWeatherInfoBinding> {
        val binding = ItemDailyWeatherInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDailyWeatherInfoBinding>, position: Int) {
        val item = data[position]
        holder.binding.tvTitle.text = item.first
        holder.binding.tvValue.text = item.second
        holder.binding.tvUnit.visibility = View.GONE
    }

    override fun getItemCount(): Int = data.size
}
