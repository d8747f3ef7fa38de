package com.weather.live.bean

/**
 * 雷达图数据
 */
data class Radar(
    val nowcast: List<RadarItem>,
    val past:List<RadarItem>
)
