/*
 * Wraps LocationManager as a one-shot Observable. On subscribe it checks permissions, then walks
 * the enabled providers, either emitting a recent last-known fix at once or registering itself as
 * a listener for live updates. The first location passed to updateLocation is emitted and the
 * stream completes. Without permission, a location service or any registered listener, it
 * completes empty. The observer, disposed flag and requested provider are shared by
 * subscribeActual, the listener callbacks and the disposable.
 */
package com.weather.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * 用户定位Location
 */
class RxSDKLocateObservable(var context: Context, val isConsiderExpired: Boolean) : Observable<Location>(), LocationListener {
    /**
     * Cleared on dispose and after the requested provider is disabled; callbacks read it first, so
     * late ones deliver nothing.
     */
    private var observer: Observer<in Location>? = null
    /**
     * Set by the disposable and never reset, so subscribing this instance again after a dispose
     * reports an error immediately.
     */
    private var isDisposed = false
    lateinit var locationManager: LocationManager
    /**
     * Last provider a listener was registered for; onProviderDisabled reacts only to that
     * provider.
     */
    private var requestProvide: String? = null
    private var testEnable = false
    val TAG = "RxSDKLocateObservable"

    /**
     * Only the application context is kept, so the registered listener does not hold an Activity.
     */
    init {
        this.context = context.applicationContext
    }

    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5000L
    /**
     * Maximum age of a last-known fix when isConsiderExpired is true: 900000 ms, i.e. 15 minutes.
     */
    private val TIME_INV = 900000

    @SuppressLint("MissingPermission")
    override fun subscribeActual(observer: Observer<in Location>?) {
        this.observer = observer
        // Disposal marks the instance disposed, drops the observer and unregisters this listener.
        this.observer?.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() {
                this@RxSDKLocateObservable.isDisposed = true
                try {
                    this@RxSDKLocateObservable.observer = null
                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    locationManager.removeUpdates(this@RxSDKLocateObservable)
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }
            }
        })
        // Catches a dispose that happened during onSubscribe, before any provider is touched.
        if (isDisposed) {
            observer?.onError(Throwable("context null"))
            return
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            observer?.onComplete()
            return
        }
        try {
            locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        } catch (e: Exception) {
            observer?.onComplete()
            return
        }

        // Providers are tried network, then gps, then passive; a fresh last-known fix from any of
        // them ends the call with one emission. For example, suppose network and gps are enabled,
        // both last fixes are 20 minutes old, and isConsiderExpired is true. Then listeners are
        // registered for both, and requestProvide ends as gps.
        val enabledProvideList = locationManager.getProviders(true)
        var hasListener = false // 是否已注册定位监听
        if (enabledProvideList.isNotEmpty()) {
            // 先尝试NETWORK定位
            if (requestProvide == null && enabledProvideList.contains("network")) {
                try {
                    val lastNetworkLocation =
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    // With isConsiderExpired false, any last fix is accepted regardless of age.
                    if (lastNetworkLocation != null && (System.currentTimeMillis() - lastNetworkLocation.time <= TIME_INV || !isConsiderExpired)) {
                        updateLocation(lastNetworkLocation)
                        return
                    }

                    // Updates every 5 seconds with no minimum distance, delivered on the main
                    // looper so callbacks run on the main thread.
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        UPDATE_INTERVAL_IN_MILLISECONDS,
                        0f,
                        this,
                        Looper.getMainLooper()
                    )
                    requestProvide = "network"
                    hasListener = true
                } catch (e: Exception) {
                }
            }
            // This branch does not check requestProvide, so it also runs after a network listener
            // was registered.
            if (enabledProvideList.contains(LocationManager.GPS_PROVIDER)) {
                try {
                    val lastGPSLocation =
                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (lastGPSLocation != null && (System.currentTimeMillis() - lastGPSLocation.time <= TIME_INV || !isConsiderExpired)) {
                        updateLocation(lastGPSLocation)
                        return
                    }
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        UPDATE_INTERVAL_IN_MILLISECONDS,
                        0f,
                        this,
                        Looper.getMainLooper()
                    )
                    requestProvide = "gps"
                    hasListener = true
                } catch (e: Exception) {
                }
            }

            // Passive is used only when no earlier branch set requestProvide.
            if (requestProvide == null && enabledProvideList.contains(LocationManager.PASSIVE_PROVIDER)) {
                try {
                    val lastPASSIVELocation =
                        locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    if (lastPASSIVELocation != null && (System.currentTimeMillis() - lastPASSIVELocation.time <= TIME_INV || !isConsiderExpired)) {
                        updateLocation(lastPASSIVELocation)
                        return
                    }
                    locationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER,
                        UPDATE_INTERVAL_IN_MILLISECONDS,
                        0f,
                        this,
                        Looper.getMainLooper()
                    )
                    requestProvide = "passive"
                    hasListener = true
                } catch (e: Exception) {
                }
            }
        }
        // Every branch swallows its exceptions, so reaching here without a listener means no
        // provider was usable and the stream ends empty.
        if (!hasListener) {
            this.observer?.onComplete()
        }
    }

    /**
     * Emits one location labelled SDK_LOCATION and completes; does nothing once the observer is
     * cleared or the instance is disposed.
     */
    private fun updateLocation(location: Location) {
        val observer = this.observer ?: return
        if (!isDisposed) {
            location.provider = "SDK_LOCATION"
            observer.onNext(location)
            observer.onComplete()
        }

    }

    /**
     * Each live update goes through updateLocation, so the first one finishes the stream.
     */
    override fun onLocationChanged(location: Location) {
        updateLocation(location)
    }

    override fun onProviderDisabled(provider: String) {
        if (isDisposed) return
        // Only the provider recorded last counts; e.g. with listeners on network and gps,
        // disabling network is ignored.
        if (requestProvide != null && requestProvide == provider) {
            try {
                // With isConsiderExpired false, the provider's last-known fix is emitted as is: no
                // age check, original provider name.
                if (!isConsiderExpired) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val location = locationManager.getLastKnownLocation(provider)
                        if (location != null) {
                            observer?.onNext(location)
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
            try {
                locationManager.removeUpdates(this)
            } catch (e: Exception) {
            }
            // The observer is cleared before completing, so any later callback finds nothing to
            // deliver to.
            val observer = this.observer
            this.observer = null
            observer?.onComplete()
        }
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
