/*
 * Shows a location's daily forecast as a scrollable month-grid calendar. onViewCreated reads the
 * location from the fragment arguments and fixes its time zone and "today". updateUI then takes
 * the daily items from the activity-shared view model and sizes the calendar from the months they
 * cover. Its day binder sorts each cell into today, past or future, and fills in-month cells
 * through updateDayWeatherInfo, which stores the matched item in the cell's root tag.
 * DayViewContainer reads that tag on click to open the details screen at the item's index.
 */
package com.weather.live.ui.forecast.daily

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.CalendarDayHeaderBinding
import com.obbenex.weather.databinding.CalendarDayViewBinding
import com.obbenex.weather.databinding.FragmentDailyCalendarBinding
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.TimeUtils
import com.util.WeatherUtils
import com.util.setTextColorResource
import com.weather.live.customview.calendar.CalendarView
import com.weather.live.customview.calendar.model.CalendarDay
import com.weather.live.customview.calendar.model.CalendarMonth
import com.weather.live.customview.calendar.model.DayOwner
import com.weather.live.customview.calendar.ui.DayBinder
import com.weather.live.customview.calendar.ui.MonthHeaderFooterBinder
import com.weather.live.customview.calendar.ui.ViewContainer
import com.weather.live.ui.daily.WeatherDetailsActivity
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.time.Clock
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.TimeZone

/**
 * 每日行情日历页面
 */
@AndroidEntryPoint
class DailyCalendarFragment :
    Hilt_DailyCalendarFragment<FragmentDailyCalendarBinding>() {

    /**
     * Shared with the host activity through activityViewModels, so dailyItems must already be
     * loaded when updateUI runs; otherwise the !! calls there throw.
     */
    private val viewModel: DailyFtorecastViewModel by activityViewModels()

    lateinit var location: LocationBean

    /**
     * Assigned in updateUI and read afterwards by getMonthNum, the day binder and the click
     * handler, whose index into it is passed to the details screen.
     */
    lateinit var items: List<DailyForecastItemBean>

    /**
     * One past the index of the most recently matched item across binds; 0 means no cell has
     * matched yet, so cells without data are hidden until one does.
     */
    private var currentItemIndex = 0
    lateinit var zoneIdStr: String
    lateinit var today : LocalDate

    /**
     * Read once when the fragment is constructed, so a unit change needs a new fragment instance
     * to show.
     */
    private val tempUnit = AppSettings.tempUnitType

    /**
     * Lazy, so it must first be read after onViewCreated assigns zoneIdStr; an earlier read throws
     * on the uninitialized lateinit, and the first value then stays for this instance.
     */
    private val zoneId: ZoneId by lazy {
        ZoneId.of(zoneIdStr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was created without a LocationBean argument.
        location = Fragments.getArgsParcelable(this)!!

        // Falls back to the device's default zone when the location carries no time zone.
        zoneIdStr = location.timeZone?.timeZone?.id ?: TimeZone.getDefault().id
        // Taken in the location's zone, so when that place is already on the next day, that day is
        // the one highlighted.
        today = LocalDate.now(zoneId)

        updateUI()
    }

    /**
     * 免费用户只展示1个月的日行情日历
     */
    private fun updateUI() {
        // Free users get subList(0, min(size, 30)): 45 items give the first 30, 12 items give all
        // 12.
        val isVip: Boolean = com.weather.Vip.isVip()
        if (isVip) {
            items = viewModel.dailyItems!!
        } else
            items = viewModel.dailyItems?.subList(0, viewModel.dailyItems?.size?.coerceAtMost(30)!!)!!

        // Must come after items is set. For example, items running from 10 March to 18 April give
        // 2 months, so a March calendar ends in April.
        val monthNum: Int = getMonthNum()

        val currentMonth: YearMonth = YearMonth.now(zoneId)
        //按数据覆盖的月份数设置结束月份
        val endMonth = currentMonth.plusMonths((monthNum - 1).toLong())
        val daysOfWeek = daysOfWeekFromLocale()

        binding.calendarView.apply {
            // Uses the same locale first day as the legend, so the header letters line up with the
            // grid columns.
            setup(currentMonth, endMonth, getFirstDayOfWeek())
            scrollToMonth(currentMonth)
        }

        // Assumes legendLayout has seven TextView children in display order.
        for (i in 0..6) {
            val item = binding.legendLayout.getChildAt(i) as TextView
            item.text = getWeekStr(daysOfWeek[i])
        }

        binding.calendarView.daySize =
            CalendarView.sizeAutoWidth(SizeUtils.dp2px(134))

        //do day bind
        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                // Clears any item left on a recycled cell, so the click handler cannot open stale
                // data; updateDayWeatherInfo sets the tag again only on a match.
                container.binding.root.tag = null

                val textView = container.binding.tvDay
                val imgIcon = container.binding.imgIcon
                val tvMaxTemp = container.binding.tvMaxTemp
                val tvMinTemp = container.binding.tvMinTemp

                if (day.date == today) {
                    // A padding cell from a neighbouring month that falls on today is blanked
                    // rather than highlighted.
                    if (day.owner != DayOwner.THIS_MONTH) {
                        textView.background = null
                        textView.text = null
                        imgIcon.setImageDrawable(null)
                        tvMaxTemp.text = null
                        tvMinTemp.text = null
                    } else {
                        container.view.isVisible = true
                        textView.setBackgroundResource(R.drawable.calendar_today_circle)
                        textView.setTextColorResource(R.color.colorPrimary)

                        updateDayWeatherInfo(container.binding, day)
                    }
                } else if (day.date.isBefore(today)) {
                    textView.background = null
                    if (day.date.get(WeekFields.of(Locale.getDefault()).weekOfYear()) != today.get(
                            WeekFields.of(
                                Locale.getDefault()
                            ).weekOfYear()
                        )
                    ) {
                        container.view.isVisible = false
                    } else {
                        container.view.isVisible = true
                        textView.setTextColorResource(android.R.color.darker_gray)
                        imgIcon.setImageDrawable(null)
                        tvMaxTemp.text = null
                        tvMinTemp.text = null
                        // Padding days of neighbouring months show no number.
                        if (day.owner != DayOwner.THIS_MONTH)
                            textView.text = ""
                        else
                            textView.text = day.date.dayOfMonth.toString()

                    }
                } else {
                    // Future padding days are blanked. Future days of the shown month go through
                    // the same lookup as today.
                    if(day.owner != DayOwner.THIS_MONTH){
                        textView.background = null
                        textView.text = null
                        imgIcon.setImageDrawable(null)
                        tvMaxTemp.text = null
                        tvMinTemp.text = null
                    }else{
                        textView.background = null
                        container.view.isVisible = true
                        textView.setTextColorResource(R.color.white)
                        updateDayWeatherInfo(container.binding, day)
                    }
                }
            }
        }

        //do month bind
        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Uses the enum name, not a localized display name: MARCH becomes "March".
                val header =
                    month.yearMonth.month.name.lowercase(Locale.getDefault())
                        .capitalize(Locale.getDefault())
                container.binding.tvCalendarHeader.text = header
            }
        }
    }

    //set current day item index
    private fun updateDayWeatherInfo(binding: CalendarDayViewBinding, day: CalendarDay) {

        // Set before the lookup so the day number also appears in the gray fallback branch.
        binding.tvDay.text = day.date.dayOfMonth.toString()
        // The whole list is searched, and currentItemIndex is set just past the matched item.
        val itemIndex = items.indexOfFirst {
                // Each item's epoch millis becomes a date in the location's zone through a fixed
                // clock. The match is on calendar date, and every bound cell scans the full list.
                val itemDay =
                    LocalDate.now(Clock.fixed(Instant.ofEpochMilli(it.getEpochDateMillis()), zoneId))
                day.date == itemDay
            }
        val item = items.getOrNull(itemIndex)

        if (item != null) {
            currentItemIndex = itemIndex + 1

            // When iconType is 4, the second value of the pair is loaded through Glide, bound to
            // this fragment's lifecycle; otherwise a drawable resource is set directly.
            if (AppSettings.iconType == 4) {
                binding.imgIcon.let {
                    val pair: Pair<Int, String> =
                        WeatherUtils.getWeatherAnimIcon(
                            item.dayIcon,
                            true
                        )
                    Glide.with(this)
                        .load(pair.second).into(it)
                }
            } else {
                binding.imgIcon.setImageResource(
                    WeatherUtils.getSettingdWeatherIcon(
                        item.dayIcon,
                        true
                    )
                )
            }

            // 0 selects the Celsius getters; any other value selects Fahrenheit.
            if (tempUnit == 0) {
                binding.tvMaxTemp.text = "${item.getTempMaxC()}°"
                binding.tvMinTemp.text = "${item.getTempMinC()}°"
            } else {
                binding.tvMaxTemp.text = "${item.getTempMaxF()}°"
                binding.tvMinTemp.text = "${item.getTempMinF()}°"
            }

            // Read back by DayViewContainer's click listener to find the item to open.
            binding.root.tag = item
        } else {
            // Date of the last matched item. It is null when no cell has matched yet, which hides
            // the cell. For example, if the data ends on Wednesday the 15th, days 16 to 18 in that
            // week-of-month are grayed and later rows are hidden.
            val lastTime = if (currentItemIndex > 0)
                LocalDate.now(
                    Clock.fixed(
                        Instant.ofEpochMilli(items[currentItemIndex - 1].getEpochDateMillis()),
                        zoneId
                    )
                ) else null

            //与最后一个有数据日期同一周的日期置灰显示，其余隐藏
            if (lastTime != null && day.date.get(WeekFields.of(Locale.getDefault()).weekOfMonth()) == lastTime.get(
                    WeekFields.of(
                        Locale.getDefault()
                    ).weekOfMonth()
                )
            ) {
                binding.root.isVisible = true
                binding.tvDay.setTextColorResource(android.R.color.darker_gray)
                binding.tvDay.text = day.date.dayOfMonth.toString()
                binding.imgIcon.setImageDrawable(null)
                binding.tvMaxTemp.text = null
                binding.tvMinTemp.text = null
            } else
                binding.root.isVisible = false
        }
    }

    //get this location daily forecast month nums
    private fun getMonthNum(): Int {
        val timeZone = TimeZone.getTimeZone(zoneIdStr)
        // Only the "MM" month number is kept, so the same month in two different years counts
        // once.
        val calendarList = items.map {
            TimeUtils.getFormatDate(it.getEpochDateMillis(), "MM", timeZone)
        }

        val monthNum = calendarList.distinct().size

        return monthNum
    }

    private fun getWeekStr(week: DayOfWeek): String {
        return week.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())
    }

    //get this locale start day of week
    fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        // Rotates the enum order to start on the locale's first day. For a Sunday-first locale the
        // ordinal is 6, so rhs is [SUNDAY] and lhs is MONDAY to SATURDAY, giving SUNDAY to
        // SATURDAY.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        var daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        return daysOfWeek
    }

    //get this locale start day of week
    private fun getFirstDayOfWeek(): DayOfWeek {
        // Comes from the same WeekFields source as daysOfWeekFromLocale, so the grid and the
        // legend agree.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        return firstDayOfWeek
    }

    //binder for calendar view day item
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay // Will be set when this container is bound. See the dayBinder.
        val binding = CalendarDayViewBinding.bind(view)

        init {
            // Installed once per container, but it reads day and the tag at click time, so it
            // follows whatever cell was bound last. Only visible in-month cells whose tag holds an
            // item open the details screen. indexOf gives the position in the possibly capped
            // items list.
            view.setOnClickListener {
                if (day.owner == DayOwner.THIS_MONTH && view.isVisible) {
                    val tag = binding.root.tag
                    if (tag is DailyForecastItemBean) {
                        val item = tag
                        WeatherDetailsActivity.start(requireContext(), location, items.indexOf(item), items)
                    }
                    location.timeZone
                }
            }
        }
    }

    //binder for calendar view month item
    class MonthViewContainer(view: View) : ViewContainer(view) {
        /**
         * Supplies tvCalendarHeader, which the month header binder fills with the month name.
         */
        val binding = CalendarDayHeaderBinding.bind(view)
    }

}
