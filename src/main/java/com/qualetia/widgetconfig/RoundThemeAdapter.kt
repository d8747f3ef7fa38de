/*
 * Shows round background choices in a RecyclerView as pairs whose second value is a drawable shown
 * in a circle. A check mark appears on the row whose first value equals selectId. Assigning
 * selectId redraws every row, and tapping a row passes its pair to listener.
 */
package com.qualetia.widgetconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.databinding.ItemWidgetRoundSelectBinding
import com.util.clickDelay
import com.viewbinding.BindingViewHolder

class RoundThemeAdapter : RecyclerView.Adapter<BindingViewHolder<ItemWidgetRoundSelectBinding>>() {

    var listener: ((Pair<Int, Int>) -> Unit)? = null

    /**
     * Assigning data does not notify the adapter by itself, so rows refresh only on a later
     * notify, such as setting selectId.
     */
    var data: List<Pair<Int, Int>> = emptyList()
    /**
     * If no pair has this first value, no row is checked; for example, the default 0 checks
     * nothing unless some pair has first value 0.
     */
    var selectId: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWidgetRoundSelectBinding>,
        position: Int
    ) {
        val item = data[position]
        holder.binding.run {
            this.sivCircle.setImageResource(item.second)
            // Both branches set both icons, so a recycled row never keeps the check mark of the
            // item it showed before.
            if (item.first == selectId) {
                imgLock.visibility = View.GONE
                imgChecked.visibility = View.VISIBLE
            } else {
                imgChecked.visibility = View.GONE
                imgLock.visibility = View.GONE
            }
            // The click lambda is rebound on every bind and captures this position's item, so a
            // reused holder reports its current pair.
            root.clickDelay {
                listener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemWidgetRoundSelectBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates the binding through its static inflate(LayoutInflater, ViewGroup, boolean) method
        val binding = ItemWidgetRoundSelectBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as ItemWidgetRoundSelectBinding
        return BindingViewHolder(binding)
    }
}
