/*
 * Source-retained annotation whose companion holds integer weather codes 0 through 22, most split
 * into day and night variants, plus -1 for unknown.
 */
package com.weather.live.domain

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class WeatherType {
    companion object {
        /**
         * The suppression covers only WEATHER_TYPE_CLEAR_DAY.
         */
        @Suppress("PropertyName")
        const val WEATHER_TYPE_CLEAR_DAY = 0
        const val WEATHER_TYPE_CLEAR_NIGHT = 1
        const val WEATHER_TYPE_FEW_CLOUDS_DAY = 2
        const val WEATHER_TYPE_FEW_CLOUDS_NIGHT = 3
        const val WEATHER_TYPE_SCATTERED_CLOUDS_DAY = 4
        const val WEATHER_TYPE_SCATTERED_CLOUDS_NIGHT = 5
        const val WEATHER_TYPE_BROKEN_CLOUDS_DAY = 6
        const val WEATHER_TYPE_BROKEN_CLOUDS_NIGHT = 7
        const val WEATHER_TYPE_FOG_DAY = 8
        const val WEATHER_TYPE_FOG_NIGHT = 9
        const val WEATHER_TYPE_BROKEN_HAZY = 10
        const val WEATHER_TYPE_RAIN = 11
        const val WEATHER_TYPE_SNOW_DAY = 12
        const val WEATHER_TYPE_TSTORM = 13
        const val WEATHER_TYPE_SHOWER_DAY = 14
        const val WEATHER_TYPE_SHOWER_NIGHT = 15
        const val WEATHER_TYPE_SLEET = 16
        const val WEATHER_TYPE_FLURRIES = 17
        const val WEATHER_TYPE_CLOUD_FLURRIES_DAY = 18
        const val WEATHER_TYPE_CLOUD_FLURRIES_NIGHT = 19
        const val WEATHER_TYPE_CLOUD_SNOW_DAY = 20
        const val WEATHER_TYPE_CLOUD_SNOW_NIGHT = 21
        /**
         * Not adjacent to SNOW_DAY (12), so day and night codes cannot be paired by adding 1.
         */
        const val WEATHER_TYPE_SNOW_NIGHT = 22
        /**
         * Sits outside 0..22, so it never collides with a real condition.
         */
        const val WEATHER_TYPE_UNKNOWN = -1
    }
}
