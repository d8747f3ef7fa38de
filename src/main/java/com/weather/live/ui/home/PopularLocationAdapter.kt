/*
 * Shows LocationBean items as rows bound through ItemPopularLocationBinding inside a
 * BindingViewHolder. Assigning data replaces the list and redraws every row, and a tap on a row
 * passes its item to listener through clickDelay.
 */
package com.weather.live.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemPopularLocationBinding
import com.service.weather.api.locations.LocationBean
import com.util.clickDelay
import com.viewbinding.BindingViewHolder
import java.util.Locale

class PopularLocationAdapter(val detailAddress: Boolean = false) : RecyclerView.Adapter<BindingViewHolder<ItemPopularLocationBinding>>() {

    var data: List<LocationBean> = emptyList()
        set(value) {
            field = value
            // The whole list is redrawn on each assignment, with no diffing between old and new
            // items.
            notifyDataSetChanged()
        }

    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: ((LocationBean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemPopularLocationBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the binding through its static inflate(LayoutInflater, ViewGroup, boolean) method
        val binding = ItemPopularLocationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as ItemPopularLocationBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemPopularLocationBinding>, position: Int) {
        val item = data[position]
        holder.binding.apply {
            tvTitle.text = item.locationName
            val parentCityName = item.parentCityName
            // With detailAddress on and a parent city "P", the row shows "P"; otherwise it shows
            // admin and country joined by a middle dot, as "A·C".
            if (detailAddress && !parentCityName.isNullOrEmpty()) {
                tvAdmin.text = parentCityName
            } else {
                tvAdmin.text = String.format(Locale.getDefault(), "%s·%s", item.adminName, item.countryName)
            }
            root.clickDelay {
                // The listener is read when the tap happens, so one set after binding still
                // receives it.
                listener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int = data.size

}
