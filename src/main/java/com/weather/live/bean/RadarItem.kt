package com.weather.live.bean

/**
 * One radar or satellite frame: its time in epoch seconds and the path its tiles live under on
 * the host.
 */
data class RadarItem(
    val time: Long,
    val path: String
) {
    val timeMills: Long get() = time * 1000
}
