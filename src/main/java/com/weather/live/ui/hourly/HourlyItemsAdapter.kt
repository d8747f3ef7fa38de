/*
 * Shows a list of HourlyDetailsItem rows, each bound to an ItemHoulyDetailsBinding view holder.
 * Callers assign the data property, and its setter hands the list to ListAdapter, which works out
 * the row changes. When a row is bound, the title and value are written and the unit view is shown
 * only when a unit is present.
 */
package com.weather.live.ui.hourly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.databinding.ItemHoulyDetailsBinding
import com.util.AnyDiffUtilCallback
import com.viewbinding.BindingViewHolder

class HourlyItemsAdapter :
    ListAdapter<HourlyDetailsItem, BindingViewHolder<ItemHoulyDetailsBinding>>(
        AnyDiffUtilCallback()
    ) {
    var data: List<HourlyDetailsItem>? = emptyList()
        set(value) {
            field = value
            // Passing null to submitList clears the list, so assigning null empties the adapter.
            submitList(data)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemHoulyDetailsBinding> {

        val inflater = LayoutInflater.from(parent.context)
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) method through
        // reflection. Passing false leaves attaching the row view to the RecyclerView.
        val binding = ItemHoulyDetailsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
            .invoke(null, inflater, parent, false) as ItemHoulyDetailsBinding
        return BindingViewHolder(binding)

    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHoulyDetailsBinding>,
        position: Int
    ) {

        val item = getItem(position)

        holder.binding.apply {

            tvTitle.text = item.title
            tvValue.text = item.value
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of an earlier row. For example, a row with no unit would otherwise keep the
            // previous row's unit shown.
            if (item.unit.isNullOrEmpty()) {
                tvUnit.visibility = View.GONE
            } else {
                tvUnit.visibility = View.VISIBLE
                tvUnit.text = item.unit
            }
        }
    }

}
