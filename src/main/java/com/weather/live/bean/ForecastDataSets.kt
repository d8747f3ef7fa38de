package com.weather.live.bean

import android.os.Parcelable
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import kotlinx.parcelize.Parcelize

/**
 * 天气预报信息接口返回的集合
 * @param current 当前天气数据
 * @param hourly 按小时天气预报
 * @param daily 按天天气预报
 */
@Parcelize
data class ForecastDataSets(val current: CurrentConditionBean?,
                            val hourly: List<HourlyForecastBean>?,
                            val daily: DailyForecastBean?,
                            val locationBean: LocationBean?):Parcelable
