/*
 * A RecyclerView adapter listing cities. Each row shows the localized name and an
 * "administrative/country" line, and tapping a row passes its CityBean to listener. Assigning data
 * or theme redraws the whole list.
 */
package com.weather.live.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemSearchCityBinding
import com.service.weather.api.locations.CityBean
import com.viewbinding.BindingViewHolder
import java.util.Locale

class SearchCityAdapter : RecyclerView.Adapter<BindingViewHolder<ItemSearchCityBinding>>() {

    var listener: ((CityBean) -> Unit)? = null

    /**
     * A null list is allowed. getItemCount then reports 0, so the !! in onBindViewHolder only runs
     * for a non-null list.
     */
    var data: List<CityBean>? = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only forces a redraw; binding does not read it.
     */
    var theme = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSearchCityBinding>, position: Int) {
        val item = data!![position]
        with(holder.binding) {
            tvLocation.text = item.localizedName
            // For example, admin "A" and country "B" give "A/B".
            tvAdmin.text = String.format(Locale.getDefault(), "%s/%s", item.getAdministrativeName(), item.country?.name)

            // The click handler captures the item bound at this position. Replacing data rebinds
            // rows through notifyDataSetChanged.
            root.setOnClickListener {
                listener?.invoke(item)
            }
        }
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemSearchCityBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates through the binding's generated static inflate method
        val binding = ItemSearchCityBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as ItemSearchCityBinding
        return BindingViewHolder(binding)
    }
}
