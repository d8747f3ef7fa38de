package com.weather.live.bean

/**
 * The frame list of the radar map service (weather-maps.json): tile URLs are
 * host + frame path + "/size/zoom/x/y/color/options.png".
 */
data class RainViewBean(
    val version: String,
    val generated: Long,
    val host: String,
    val radar: Radar,
    val satellite: Satellite
) {
    /**
     * generated (epoch seconds) in milliseconds.
     */
    val generatedTime: Long get() = generated * 1000

    data class Satellite(
        val infrared: List<RadarItem>
    )
}
