package com.weather.live.bean

/**
 * The short current weather of one saved city for the city lists: key is the list entry's key
 * ("-1" for my location), locationKey the key it was requested with, icon the weather icon id,
 * temp in Celsius.
 */
data class TempWeatherData(
    val key: String,
    val locationKey: String,
    val weatherDesc: String,
    val icon: String,
    val temp: Float,
    val isDaylight: Boolean
)
