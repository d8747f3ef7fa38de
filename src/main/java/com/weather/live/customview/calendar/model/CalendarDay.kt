package com.weather.live.customview.calendar.model

import java.time.LocalDate

/**
 * One cell of a month grid. A day of a neighbouring month keeps its real date, with owner telling
 * which month it belongs to.
 */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    /** Day of month, e.g. 18 for 2024-04-18. */
    val day: Int
        get() = date.dayOfMonth
}
