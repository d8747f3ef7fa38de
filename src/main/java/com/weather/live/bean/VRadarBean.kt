package com.weather.live.bean

/**
 * The answer of the radar service: the observed frames (radar) and the forecast frames (fcst).
 */
data class VRadarBean(
    val radar: FcstBean?,
    val fcst: FcstBean?
)
