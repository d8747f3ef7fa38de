package com.weather.live.customview.calendar.model

/**
 * Which month a cell of a month grid belongs to: the shown month, or the leading/trailing days of
 * the months around it that fill the first and last week rows.
 */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
