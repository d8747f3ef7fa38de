/*
 * Turns AQILevel items into list rows: each row tints a color swatch and fills in the title,
 * description, tip and range label. Callers assign data, and its setter passes the list to
 * ListAdapter. ListAdapter compares it with the previous list through AnyDiffUtilCallback and
 * rebinds only the rows that changed. Binding reads items through getItem, so the list ListAdapter
 * currently holds is what is shown.
 */
package com.weather.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.databinding.ItemAqiLevelBinding
import com.util.AnyDiffUtilCallback
import com.util.setTintColorValue
import com.viewbinding.BindingViewHolder

class AQILevelAdapter :
    ListAdapter<AQILevel, BindingViewHolder<ItemAqiLevelBinding>>(AnyDiffUtilCallback()) {
    /**
     * Assigning the same list instance again still calls submitList, which ignores an identical
     * reference, so in-place edits to that list are not shown.
     */
    var data: List<AQILevel> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemAqiLevelBinding> {
        // The false argument makes the row take layout params from the RecyclerView without being
        // attached to it. RecyclerView requires rows to be unattached when returned.
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the binding reflectively through its generated static inflate method
        val binding = ItemAqiLevelBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, inflater, parent, false) as ItemAqiLevelBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAqiLevelBinding>,
        position: Int
    ) {
        // getItem reads from the list ListAdapter holds, which can differ from data while a diff
        // is pending.
        val item = getItem(position)
        holder.binding.imgColor.setTintColorValue(item.color)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDesc.text = item.desc
        holder.binding.tvDesc1.text = item.tip
        holder.binding.tvLevel.text = item.level
    }
}
