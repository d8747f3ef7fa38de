/*
 * Extension helpers for view holders and bindings. They find the hosting AppCompatActivity, return
 * a Context, and hide or show an item row together with its direct children.
 */
package com.weather.live.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.viewbinding.BindingViewHolder
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Hilt gives views inside fragments a FragmentContextWrapper, so that wrapper is unwrapped one
 * level to its baseContext. Any other context that is not itself an AppCompatActivity, including
 * other wrappers, yields null.
 */
fun RecyclerView.ViewHolder.getActivity(): AppCompatActivity? {
    val context = itemView.context
    if (context is ViewComponentManager.FragmentContextWrapper) {
        val ctx = context.baseContext
        if (ctx is AppCompatActivity) {
            return ctx
        }
    } else if (context is AppCompatActivity) {
        return context
    }
    return null
}

val ViewBinding.context: Context
    get() = root.context

fun <VB : ViewBinding> BindingViewHolder<VB>.getContext(): Context {
    return itemView.context
}

/**
 * GONE also drops the row's space from layout. Only direct children are changed, not deeper
 * descendants.
 */
fun <VB : ViewBinding> BindingViewHolder<VB>.hideView() {
    itemView.visibility = View.GONE
    if (itemView is ViewGroup) {
        val view = itemView as ViewGroup
        val childCount = view.childCount
        if (childCount > 0) {
            view.forEach {
                it.visibility = View.GONE
            }
        }
    }
}

/**
 * Makes every direct child VISIBLE, including children the layout had hidden on its own, so this
 * is not an exact undo of hideView.
 */
fun <VB : ViewBinding> BindingViewHolder<VB>.showView() {
    itemView.visibility = View.VISIBLE
    if (itemView is ViewGroup) {
        val view = itemView as ViewGroup
        val childCount = view.childCount
        if (childCount > 0) {
            view.forEach {
                it.visibility = View.VISIBLE
            }
        }
    }
}
