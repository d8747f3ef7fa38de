/*
 * Base DiffUtil callback that answers false to both checks, so no items match unless a subclass
 * overrides them.
 */
package com.util

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

open class AnyDiffUtilCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = false

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = false
}
