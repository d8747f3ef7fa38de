package com.weather.live.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.viewbinding.BindingViewHolder

/**
 * A view holder that is its own LifecycleOwner, so LiveData observed with it stops with the holder.
 * LifecycleAdapter calls onCreate, onAttached, onResume, onPause, onDetached and onDestroy; each is
 * handed to a HolderLifecycleDispatcher, which delivers the matching lifecycle event.
 */
abstract class LifecycleViewHolder(vb: ViewBinding) : BindingViewHolder<ViewBinding>(vb),
    LifecycleOwner {

    private val dispatcher = HolderLifecycleDispatcher(this)

    private var attached: Boolean = false

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    /**
     * True between onAttached and onDetached.
     */
    fun isAttach(): Boolean = attached

    /**
     * The state the last delivered event left; events are posted, so a call made just before may
     * not show yet.
     */
    fun getCurrentStats(): Lifecycle.State = lifecycle.currentState

    /**
     * True while the holder is resumed, i.e. on screen.
     */
    fun isVisible(): Boolean = getCurrentStats().isAtLeast(Lifecycle.State.RESUMED)

    open fun onCreate() {
        dispatcher.onHolderCreate()
    }

    open fun onAttached() {
        attached = true
        dispatcher.onHolderAttach()
    }

    open fun onResume() {
        dispatcher.onHolderResume()
    }

    open fun onPause() {
        dispatcher.onHolderPause()
    }

    open fun onDetached() {
        attached = false
        dispatcher.onHolderDettach()
    }

    open fun onDestroy() {
        dispatcher.onHolderDestroy()
    }
}
