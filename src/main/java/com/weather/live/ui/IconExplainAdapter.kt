/*
 * Shows a RecyclerView list of icon explanations, each row pairing a drawable with its description
 * text. Assigning data passes the list to ListAdapter's submitList, which diffs it against the
 * current list using AnyDiffUtilCallback. Rows are then bound from getItem rather than from data.
 */
package com.weather.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.databinding.ItemIconExplainBinding
import com.util.AnyDiffUtilCallback
import com.viewbinding.BindingViewHolder

class IconExplainAdapter : ListAdapter<IconExplainItem, BindingViewHolder<ItemIconExplainBinding>>(AnyDiffUtilCallback()) {

    var data: List<IconExplainItem> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemIconExplainBinding>, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.imgIcon.setImageResource(item.idRes)
        binding.tvTitle.text = item.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemIconExplainBinding> {
        val from = LayoutInflater.from(parent.context)
        // The binding's static inflate(LayoutInflater, ViewGroup, Boolean) is looked up by
        // reflection and called with attachToParent false, because RecyclerView attaches each row
        // itself.
        val inflate = ItemIconExplainBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, from, parent, false) as ItemIconExplainBinding
        return BindingViewHolder(inflate)
    }
}
