package com.weather.live.customview.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.weather.live.customview.calendar.model.CalendarMonth
import com.weather.live.customview.calendar.ui.DayBinder
import com.weather.live.customview.calendar.ui.MonthHeaderFooterBinder
import com.weather.live.customview.calendar.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * A vertical list of months, each a header (R.layout.calendar_day_header, bound by
 * monthHeaderBinder) above week rows of seven day cells (R.layout.calendar_day_view, bound by
 * dayBinder). The months run from setup's start to end month, both included.
 *
 * Every day view sits in a cell of its own, so hiding a day view leaves its cell empty instead of
 * closing the gap.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /** A width of SIZE_AUTO shares the calendar's width equally among the seven columns. */
        const val SIZE_AUTO = -1

        fun sizeAutoWidth(height: Int): Size = Size(SIZE_AUTO, height)
    }

    var dayViewResource: Int = R.layout.calendar_day_view
    var monthHeaderResource: Int = R.layout.calendar_day_header

    var daySize: Size = sizeAutoWidth(SIZE_AUTO)
        set(value) {
            field = value
            invalidateMonths()
        }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            invalidateMonths()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            invalidateMonths()
        }

    private var months: List<CalendarMonth> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = MonthAdapter()
    }

    /**
     * Shows every month from startMonth to endMonth. An end before the start shows no month.
     */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = mutableListOf<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            list.add(CalendarMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        months = list
        invalidateMonths()
    }

    /** Does nothing for a month outside setup's range. */
    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) scrollToPosition(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun invalidateMonths() {
        adapter?.notifyDataSetChanged()
    }

    /** Remembers the binders and size its views were made with, to remake them after a change. */
    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        var headerBinder: MonthHeaderFooterBinder<*>? = null
        val rows = mutableListOf<List<ViewContainer>>()
        var rowsBinder: DayBinder<*>? = null
        var rowsSize: Size? = null
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            if (holder.headerBinder !== monthHeaderBinder) {
                holder.header?.let { holder.root.removeView(it.view) }
                holder.header = monthHeaderBinder?.let {
                    val view = LayoutInflater.from(holder.root.context)
                        .inflate(monthHeaderResource, holder.root, false)
                    holder.root.addView(view, 0)
                    it.create(view)
                }
                holder.headerBinder = monthHeaderBinder
            }
            holder.header?.let {
                (monthHeaderBinder as? MonthHeaderFooterBinder<ViewContainer>)?.bind(it, month)
            }
            val binder = dayBinder as? DayBinder<ViewContainer> ?: return
            if (holder.rowsBinder !== dayBinder || holder.rowsSize != daySize) {
                holder.rows.forEach { holder.root.removeView(it.first().view.parent.parent as LinearLayout) }
                holder.rows.clear()
                holder.rowsBinder = dayBinder
                holder.rowsSize = daySize
            }
            // A recycled holder may have been made for a month with fewer weeks.
            while (holder.rows.size < month.weekDays.size) {
                holder.rows.add(addWeekRow(holder.root, binder))
            }
            holder.rows.forEachIndexed { index, row ->
                val week = month.weekDays.getOrNull(index)
                (row.first().view.parent.parent as LinearLayout).visibility =
                    if (week == null) GONE else VISIBLE
                week?.forEachIndexed { i, day -> binder.bind(row[i], day) }
            }
        }

        private fun addWeekRow(root: LinearLayout, binder: DayBinder<ViewContainer>): List<ViewContainer> {
            val row = LinearLayout(root.context).apply { orientation = LinearLayout.HORIZONTAL }
            root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            val size = daySize
            val height = if (size.height == SIZE_AUTO) LayoutParams.WRAP_CONTENT else size.height
            return (0 until 7).map {
                val cell = FrameLayout(root.context)
                if (size.width == SIZE_AUTO) {
                    row.addView(cell, LinearLayout.LayoutParams(0, height, 1f))
                } else {
                    row.addView(cell, LinearLayout.LayoutParams(size.width, height))
                }
                val view = LayoutInflater.from(root.context).inflate(dayViewResource, cell, false)
                cell.addView(view)
                binder.create(view)
            }
        }
    }
}
