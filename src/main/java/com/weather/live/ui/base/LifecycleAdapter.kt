/*
 * RecyclerView adapter that drives lifecycle calls on each LifecycleViewHolder: created with the
 * holder, attached and resumed when its view enters the window, detached when it leaves. Holders
 * are destroyed when the adapter leaves the RecyclerView or the RecyclerView leaves the window.
 * The host forwards its own onResume and onPause so on-screen holders follow it, and setActivated
 * gates every resume. Holders are found by scanning adapter positions 0 until itemCount; positions
 * with no laid-out holder yield null and are skipped.
 */
package com.weather.live.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleAdapter<VH : LifecycleViewHolder> : RecyclerView.Adapter<VH>() {
    private var recyclerView: RecyclerView? = null

    /**
     * Only blocks resuming; onPause and the detach paths ignore it, and changing it does not
     * itself resume or pause any holder.
     */
    private var isActivated: Boolean = true

    private var windowListener: View.OnAttachStateChangeListener? = null

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (!holder.isAttach())
            holder.onAttached()
        // Attach comes before resume, and a holder already RESUMED is not resumed twice.
        if (holder.getCurrentStats() != Lifecycle.State.RESUMED && isActivated) {
            holder.onResume()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder.isAttach())
            holder.onDetached()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateHolder(parent, viewType)
        holder.onCreate()
        return holder
    }

    fun onResume() {
        if (!isActivated) return
        recyclerView?.let {
            val count = itemCount
            for (i in 0 until count) {
                val holder = it.findViewHolderForAdapterPosition(i)
                holder?.let {
                    if (it is LifecycleViewHolder && it.getCurrentStats() != Lifecycle.State.RESUMED) {
                        if (it.isAttach()) it.onResume()
                    }
                }
            }
        }
    }

    fun onPause() {
        recyclerView?.let {
            val count = itemCount
            for (i in 0 until count) {
                val holder = it.findViewHolderForAdapterPosition(i)
                holder?.let {
                    // isAtLeast(RESUMED) matches only RESUMED, so holders that never resumed are
                    // not paused.
                    if (it is LifecycleViewHolder && it.getCurrentStats().isAtLeast(Lifecycle.State.RESUMED)) {
                        it.onPause()
                    }
                }
            }
        }
    }

    protected abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // When the RecyclerView itself leaves the window, each found holder is detached if
            // needed and then destroyed.
            override fun onViewDetachedFromWindow(v: View) {
                val count = itemCount
                for (i in 0 until count) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) as? LifecycleViewHolder
                    holder?.apply {
                        if (isAttach()) onDetached()
                        onDestroy()
                    }
                }
            }
        }
        // Kept so onDetachedFromRecyclerView can remove this exact listener.
        windowListener = listener
        recyclerView.addOnAttachStateChangeListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val count = itemCount
        for (i in 0 until count) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i) as LifecycleViewHolder?
            holder?.onDestroy()
        }
        windowListener?.let { recyclerView.removeOnAttachStateChangeListener(it) }
        windowListener = null
        this.recyclerView = null
    }

    fun setActivated(activated: Boolean) {
        isActivated = activated
    }
}
