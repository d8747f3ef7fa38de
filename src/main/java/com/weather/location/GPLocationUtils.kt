package com.weather.location

import com.google.android.gms.location.LocationRequest

object GPLocationUtils {
    /**
     * Requests updates every 10000 ms. The fastest interval is half of that, 5000 ms.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS:Long = 10000

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value, but they may be less frequent.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    /**
     * Builds a new request on each call, so callers can change it without affecting other callers.
     */
    fun getDefaultLocationRequest(): LocationRequest {
        return  LocationRequest().also{
            it.isWaitForAccurateLocation = false
            it.interval = UPDATE_INTERVAL_IN_MILLISECONDS
            it.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            it.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }
}
