package com.weather.live.customview.calendar.model

import java.time.DayOfWeek
import java.time.YearMonth

/**
 * One month laid out in week rows of seven days, the first column being firstDayOfWeek. Only the
 * rows the month needs are made (4 to 6), the first and last padded with days of the months
 * around it.
 */
class CalendarMonth(val yearMonth: YearMonth, firstDayOfWeek: DayOfWeek) {

    val weekDays: List<List<CalendarDay>>

    init {
        val first = yearMonth.atDay(1)
        // Days of the previous month before the 1st, e.g. 2 when the 1st is a Wednesday and weeks
        // start on Monday.
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var date = first.minusDays(lead.toLong())
        val last = yearMonth.atEndOfMonth()
        val weeks = mutableListOf<List<CalendarDay>>()
        while (!date.isAfter(last)) {
            weeks.add((0 until 7).map {
                val day = date.plusDays(it.toLong())
                val owner = when (YearMonth.from(day).compareTo(yearMonth)) {
                    0 -> DayOwner.THIS_MONTH
                    in Int.MIN_VALUE..-1 -> DayOwner.PREVIOUS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                CalendarDay(day, owner)
            })
            date = date.plusDays(7)
        }
        weekDays = weeks
    }

    override fun equals(other: Any?): Boolean = other is CalendarMonth && other.yearMonth == yearMonth

    override fun hashCode(): Int = yearMonth.hashCode()
}
