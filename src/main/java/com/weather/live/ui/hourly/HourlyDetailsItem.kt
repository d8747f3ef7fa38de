/*
 * Holds one hourly detail row: a title, a value and an optional unit.
 */
package com.weather.live.ui.hourly

data class HourlyDetailsItem(val title: String, val value: String, val unit: String? = null)
