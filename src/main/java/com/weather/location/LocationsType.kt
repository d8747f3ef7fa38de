/*
 * Declares the tag strings placed in Location.provider to mark where a fix came from. The
 * StringDef annotation limits annotated String values to these seven constants. The locate
 * observables set BD_LOCATION, GP_LOCATION and IP_LOCATION on the Locations they emit.
 */
package com.weather.location

import androidx.annotation.StringDef
import com.weather.location.LocationsType.Companion.BD_LOCATION
import com.weather.location.LocationsType.Companion.CACHE_LOCATION
import com.weather.location.LocationsType.Companion.GP_LOCATION
import com.weather.location.LocationsType.Companion.IP_LOCATION
import com.weather.location.LocationsType.Companion.LAST_LOCATION
import com.weather.location.LocationsType.Companion.SDK_LOCATION
import com.weather.location.LocationsType.Companion.SERVICE_LOCATION
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@StringDef(
    LAST_LOCATION, BD_LOCATION,
    CACHE_LOCATION, GP_LOCATION, IP_LOCATION,
    SERVICE_LOCATION, SDK_LOCATION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class LocationsType {
    companion object {
        const val LAST_LOCATION = "LAST_LOCATION"
        const val BD_LOCATION = "BD_LOCATION"
        /**
         * The stored text is spelled differently from the constant's name, so compare against the
         * constant rather than a retyped literal.
         */
        const val CACHE_LOCATION = "CAHCE_LOCATION"
        const val GP_LOCATION = "GP_LOCATION"
        const val IP_LOCATION = "IP_LOCATION"
        const val SDK_LOCATION = "SDK_LOCATION"
        const val SERVICE_LOCATION = "SERVICE_LOCATION"
    }
}
