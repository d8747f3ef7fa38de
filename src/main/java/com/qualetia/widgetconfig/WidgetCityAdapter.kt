/*
 * Shows a list of CityBean entries as rows of localized name and administrative name, and reports
 * a tapped row's city through listener. The activity fills data from the view model and uses the
 * tapped city's key as the widget location.
 */
package com.qualetia.widgetconfig

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemWidgetCityBinding
import com.service.weather.api.locations.CityBean
import com.util.isEquals
import com.viewbinding.BindingViewHolder

class WidgetCityAdapter : RecyclerView.Adapter<BindingViewHolder<ItemWidgetCityBinding>>() {
    var listener: ((CityBean) -> Unit)? = null
    /**
     * Assigning a list that isEquals judges equal is ignored. Otherwise a copy is stored, so later
     * changes to the caller's list cannot put the rows out of step, and all rows are rebound.
     */
    var data: List<CityBean>? = emptyList<CityBean>()
        set(value) {
            if (!field.isEquals(value)) {
                field = value?.toList()
                notifyDataSetChanged()
            }
        }

    /**
     * A null list counts as empty, so onBindViewHolder is not reached while data is null.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BindingViewHolder<ItemWidgetCityBinding>, position: Int) {
        holder?.let {
            val item1 = checkNotNull(data)[position]
            with(it.binding) {
                tvLocation.text = item1.localizedName
                tvAdmin.text = item1.getAdministrativeName()
                root.setOnClickListener {
                    listener?.invoke(item1)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ItemWidgetCityBinding> {
        return BindingViewHolder(
            ItemWidgetCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
