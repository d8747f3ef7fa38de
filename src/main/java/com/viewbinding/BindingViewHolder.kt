package com.viewbinding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView.ViewHolder that keeps the ViewBinding of its item; the item view is the
 * binding's root.
 */
open class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    fun getContext(): Context = itemView.context
}
