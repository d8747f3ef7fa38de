/*
 * Feeds a holder's create, attach, resume, pause, detach and destroy signals into a
 * LifecycleRegistry for the given provider, so the holder can act as a lifecycle source. Each
 * signal becomes a DispatchRunnable posted to the front of the handler queue. Before posting, a
 * still-pending previous runnable is run at once, so events reach the registry in call order.
 */
package com.weather.live.ui.base

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class HolderLifecycleDispatcher(provider: LifecycleOwner) {

    /**
     * The [LifecycleRegistry] of this LifecycleOwner
     */
    private val mRegistry: LifecycleRegistry

    /**
     * Bound to the looper of the thread that constructs the dispatcher.
     */
    private val mHandler = Handler()

    val lifecycle: Lifecycle
        get() = mRegistry

    private var mLastDispatchRunnable: DispatchRunnable? = null

    init {
        mRegistry = LifecycleRegistry(provider)
    }

    private fun postDispatchRunnable(event: Lifecycle.Event) {
        // Running the previous event now keeps order; its queued copy later does nothing because
        // it is marked executed.
        if (mLastDispatchRunnable != null) {
            mLastDispatchRunnable!!.run()
        }
        val runnable = DispatchRunnable(mRegistry, event)
        mLastDispatchRunnable = runnable
        mHandler.postAtFrontOfQueue(runnable)
    }


    fun onHolderCreate() {
        postDispatchRunnable(Lifecycle.Event.ON_CREATE)
    }

    fun onHolderAttach() {
        postDispatchRunnable(Lifecycle.Event.ON_START)
    }

    fun onHolderDettach() {
        postDispatchRunnable(Lifecycle.Event.ON_STOP)
    }

    fun onHolderResume() {
        postDispatchRunnable(Lifecycle.Event.ON_RESUME)
    }

    fun onHolderPause() {
        postDispatchRunnable(Lifecycle.Event.ON_PAUSE)
    }

    fun onHolderDestroy() {
        // STOP is delivered synchronously when DESTROY is posted, so the registry stops before it
        // is destroyed.
        postDispatchRunnable(Lifecycle.Event.ON_STOP)
        postDispatchRunnable(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Delivers its lifecycle event to the registry at most once.
     */
    class DispatchRunnable(
        private val mRegistry: LifecycleRegistry,
        val mEvent: Lifecycle.Event
    ) : Runnable {
        private var mWasExecuted = false
        override fun run() {
            if (!mWasExecuted) {
                try {
                    // Set before delivery, so a failed delivery is never retried out of order by
                    // the queued copy.
                    mWasExecuted = true
                    mRegistry.handleLifecycleEvent(mEvent)
                } catch (t: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }
            }
        }
    }
}
