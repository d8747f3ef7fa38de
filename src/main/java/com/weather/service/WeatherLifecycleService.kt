/*
 * Base service that exposes an androidx Lifecycle by reporting each service callback to a
 * ServiceLifecycleDispatcher before the platform superclass runs, so subclasses can attach
 * lifecycle observers. Subclasses that override the annotated callbacks must call super, or the
 * lifecycle stops receiving those events.
 */
package com.weather.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

@SuppressLint("Registered")
open class WeatherLifecycleService : Service(), LifecycleOwner {

    private val mDispatcher = ServiceLifecycleDispatcher(
        this
    )

    @CallSuper
    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    @CallSuper
    override fun onBind(intent: Intent): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        // Binding is not supported here: the bind event is recorded and null is returned.
        return null
    }

    @CallSuper
    override fun onStart(intent: Intent?, startId: Int) {
        mDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    @CallSuper
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // No dispatcher call is made here, because the platform's default onStartCommand calls
        // onStart, which reports the start event.
        return super.onStartCommand(intent, flags, startId)
    }

    @CallSuper
    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override val lifecycle: Lifecycle
        get() {
            return mDispatcher.lifecycle
        }

}
