package com.weather.live.bean

/**
 * One frame series of a radar forecast: its time in epoch seconds and its tile URL.
 */
data class RadarSeriesBean(
    val ts: Long,
    val url: String?
)
