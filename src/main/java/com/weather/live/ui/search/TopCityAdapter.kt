/*
 * Shows LocationBean items as rows with the location name and an "admin/country" line, and passes
 * a tapped row's bean to listener. Assigning data hands the list to ListAdapter, which diffs it
 * and updates the rows; onBindViewHolder reads each row through getItem.
 */
package com.weather.live.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.databinding.ItemTopCityBinding
import com.service.weather.api.locations.LocationBean
import com.util.AnyDiffUtilCallback
import com.viewbinding.BindingViewHolder
import java.util.Locale

class TopCityAdapter:ListAdapter<LocationBean, BindingViewHolder<ItemTopCityBinding>>(AnyDiffUtilCallback()) {

    var listener:((LocationBean)->Unit)? = null

    /**
     * A null assignment is passed to submitList, which clears the list; assigning the same list
     * instance again is ignored by ListAdapter.
     */
    var data:List<LocationBean>? = emptyList()
        set(value) {
            field = value
            submitList(field)
        }


    var theme:Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemTopCityBinding> {
        val viewBinding = ItemTopCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemTopCityBinding>,
        position: Int ) {
        getItem(position).let { item ->
            val layout = holder.binding
            layout.tvCity.text = item.locationName
            // Example: adminName "Ontario" and countryName "Canada" show as "Ontario/Canada".
            layout.tvCountry.text = String.format(Locale.getDefault(), "%s/%s", item.adminName, item.countryName)
            layout.root.setOnClickListener {
                // listener is read at click time, so one set after binding still applies.
                listener?.invoke(item)
            }
        }

    }

}
