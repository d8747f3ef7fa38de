/*
 * Wraps the Google Play services fused location provider as an Observable that emits at most one
 * Location tagged GP_LOCATION and then completes. After a permission check it reads the last known
 * location. Unless isUserLastLocation is set, it also requests a current location with balanced
 * power priority. The two answers race: whichever usable one arrives first calls release, which
 * sets isDisposabled and cancels the token, so the other listener returns without emitting. A
 * denied permission or a failed current-location request completes the stream without an item.
 */
package com.weather.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.weather.location.LocationsType.Companion.GP_LOCATION
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposables

/**
 * When isUserLastLocation is true, a stale last location is still accepted and no current-location
 * request is made.
 */
class GPLocateObservable(val context: Context, val isUserLastLocation: Boolean = false) : Observable<Location>() {

    private val mFusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    private var locationCallback: LocationCallback? = null

    private  var isDisposabled = false
    private val cancellationTokenSource = CancellationTokenSource()
    /**
     * 15 × 60 × 1000 = 900,000 ms. This is the maximum age of a last location accepted when
     * isUserLastLocation is false.
     */
    private val TIME_INV = 15 * 60 * 1000

    @SuppressLint("MissingPermission")
    override fun subscribeActual(observer: Observer<in Location>?) {
        // The stream ends early only when both permissions are denied; either fine or coarse is
        // enough, which is why the lint check is suppressed.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The Observable contract requires onSubscribe before onComplete, so an
            // already-disposed handle is sent first.
            observer?.onSubscribe(Disposables.disposed())
            observer?.onComplete()
            return
        }
        observer?.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() {
                isDisposabled = true
                release()
            }
        })
        try {
            mFusedLocationClient.lastLocation.addOnSuccessListener {
                if (isDisposabled||it == null) {
                    return@addOnSuccessListener
                }
                // Example: a fix taken 20 minutes ago is 1,200,000 ms old, which is over 900,000.
                // It is skipped, and the current-location request decides the result.
                if (System.currentTimeMillis() - it.time > TIME_INV && !isUserLastLocation) {
                    return@addOnSuccessListener
                }
                // Releasing before emitting cancels the pending current-location request and makes
                // its listeners return early.
                release()
                observer?.onNext(it.apply {
                    provider = GP_LOCATION
                })
                observer?.onComplete()
            }
            // With isUserLastLocation set, the result rests on the last location alone.
            if (isUserLastLocation){
                return
            }
        } catch (e: Exception) {
        }
        try {
            mFusedLocationClient.getCurrentLocation(
                PRIORITY_BALANCED_POWER_ACCURACY,
                cancellationTokenSource.token
            )
                .addOnSuccessListener {
                    if (isDisposabled) {
                        return@addOnSuccessListener
                    }
                    release()
                    // getCurrentLocation can succeed with a null location. Setting provider on it
                    // then throws, and the catch turns that into a completion with no item.
                    try {
                        observer?.onNext(it.apply { provider = GP_LOCATION })
                    } catch (e: Exception) {
                    }
                    observer?.onComplete()
                }.addOnFailureListener {
                    if (isDisposabled) {
                        return@addOnFailureListener
                    }
                    release()
                    observer?.onComplete()
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Also reached from dispose. Cancelling the token stops a current-location request that is
     * still in flight.
     */
    private fun release() {
        isDisposabled = true
        try {
            cancellationTokenSource.cancel()
        } catch (e: Exception) {
        }
        if (locationCallback != null) {
            try {
                mFusedLocationClient.removeLocationUpdates(requireNotNull(locationCallback))
            } catch (e: Exception) {

            }
            locationCallback = null
        }
    }

}
