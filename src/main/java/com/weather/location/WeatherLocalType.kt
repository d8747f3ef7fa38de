/*
 * Restricts an annotated Int to three location-type values, -1, 0 and 1, checked by lint and kept
 * at runtime.
 */
package com.weather.location

import androidx.annotation.IntDef

@IntDef(value = [WeatherLocalType.TYPE_INVAILD, WeatherLocalType.TYPE_LOCATION, WeatherLocalType.TYPE_MANUAL_SELECTION])
@Retention(AnnotationRetention.RUNTIME)
annotation class WeatherLocalType {
    companion object {
        const val TYPE_INVAILD = -1
        const val TYPE_LOCATION = 0
        const val TYPE_MANUAL_SELECTION = 1
    }
}
