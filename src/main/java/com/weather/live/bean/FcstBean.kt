/*
 * Holds radar zoom limits and series, and picks the first series.
 */
package com.weather.live.bean

/**
 * 未来天气预报
 */
data class FcstBean(
    val maxZoom: Int,
    val nativeZoom: Int,
    val series: List<RadarSeriesBean>
){
    /**
     * Returns null rather than throwing when series is empty.
     */
    fun getSerieInfo():RadarSeriesBean?{
        return series.firstOrNull()
    }
}
