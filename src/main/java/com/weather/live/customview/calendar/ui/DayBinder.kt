package com.weather.live.customview.calendar.ui

import android.view.View
import com.weather.live.customview.calendar.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
