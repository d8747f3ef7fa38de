/*
 * Draws a month-grid calendar home-screen widget with daily forecast temperatures and icons, and
 * handles its previous, next and go-to-today buttons. Android calls the provider callbacks on this
 * class, and button taps come back as broadcasts to onReceive, which shifts the month stored per
 * widget id in mapData and redraws. updateMonthlyCalendar builds one RemoteViews per widget of
 * this provider from that month, the forecast pair set through saveDailyData and the day grid from
 * getTargetCalendarDays, then pushes it to AppWidgetManager. Month and forecast state live only in
 * the companion object, so both reset when the process ends.
 */
package com.qualetia.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.widget.RemoteViews

import com.obbenex.weather.R
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.getIntentPendingFlagCompat
import com.util.AnalysisUtils
import com.util.getColoredBitmap
import com.util.getContrastColor
import com.util.setBackgroundColor
import com.util.setText
import com.util.setVisibleIf
import com.util.WeatherUtils
import com.weather.Vip
import com.weather.live.customview.calendar.model.CalendarDay
import com.weather.live.customview.calendar.model.DayOwner
import com.weather.live.ui.home.main.HomeActivity
import com.work.RemoteUpdateManager

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implementation of App Widget functionality.
 */
class CalendarWeatherWidget : AppWidgetProvider() {

    /**
     * Android calls this when the first instance of this widget is placed; it only logs an
     * analytics event.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalysisUtils.logEvent("widget_add_calendar")
    }

    /**
     * Logs an analytics event each time one or more instances are removed.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AnalysisUtils.logEvent("widget_delete_calendar")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // updateMonthlyCalendar redraws every widget of this provider, not only the id passed
            // in.
            updateMonthlyCalendar(context, appWidgetId)
        }
        // Starts the background task that refreshes the calendar widget.
        RemoteUpdateManager.startCalendarUpdateTask()
    }

    /**
     * Android calls this when the last instance is removed, so the refresh task started in
     * onUpdate is cancelled here.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        RemoteUpdateManager.cancelCalendarWidgetTask()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The widget id put into the "data" extra by setupIntent; -1 if the extra is missing.
        val prevID = intent.getIntExtra("data", -1)
        when (intent.action) {
            PREV -> {
                getPrevMonth(context, prevID)
            }
            NEXT -> {
                getNextMonth(context, prevID)
            }
            GO_TO_TODAY -> {
                goToToday(context, prevID)
            }
            else -> {
                // Standard widget broadcasts fall through so AppWidgetProvider can route them to
                // onUpdate, onDeleted and the other callbacks.
                super.onReceive(context, intent)
            }
        }
    }


    companion object {

        private const val ACTION_WIDGET_PREFIX: String = "com.qualetia.appwidget."
        /**
         * One location and forecast pair shared by all widget instances; null until saveDailyData
         * is first called.
         */
        private var savedData: Pair<LocationBean, DailyForecastBean?>? = null
        private const val PREV: String = "${ACTION_WIDGET_PREFIX}PREW"
        private const val NEXT: String = "${ACTION_WIDGET_PREFIX}NEXT"
        private const val GO_TO_TODAY: String = ACTION_WIDGET_PREFIX + "GO_TO_TODAY"

        // Month shown by each widget, kept for the lifetime of the process
        private val mapData: MutableMap<Int, Pair<YearMonth, String>> = mutableMapOf()

        private fun getComponentName(context: Context): ComponentName {
            return ComponentName(context, CalendarWeatherWidget::class.java)
        }

        /**
         * Replaces the shared pair; the next updateMonthlyCalendar call draws from it.
         */
        fun saveDailyData(widgetId: Int, data: Pair<LocationBean, DailyForecastBean?>) {
            savedData = data
        }

        /**
         * Returns the last pair passed to saveDailyData, or null if none was saved yet.
         */
        private fun getDailyData(widgetId: Int): Pair<LocationBean, DailyForecastBean?>? {
            return savedData
        }

        /**
         * Binds a tap on view id to a broadcast back to this provider carrying the action and the
         * widget id, which onReceive reads.
         */
        private fun setupIntent(context: Context, views: RemoteViews, action: String, id: Int, widgetID: Int) {
            val intent = Intent(context, CalendarWeatherWidget::class.java)
            intent.action = action
            intent.putExtra("data", widgetID)
            // Intents are told apart by action and request code, not extras, so each button of
            // each widget keeps its own PendingIntent.
            views.setOnClickPendingIntent(
                id,
                PendingIntent.getBroadcast(context, widgetID, intent, getIntentPendingFlagCompat(PendingIntent.FLAG_UPDATE_CURRENT))
            )
        }

        /**
         * A tap on the calendar body opens HomeActivity through its own PendingIntent.
         */
        private fun setupAppOpenIntent(context: Context, views: RemoteViews, id: Int) {
            views.setOnClickPendingIntent(
                id,
                HomeActivity.getPendingIntent(context, "ACTION_WIDGET")
            )
        }

        /**
         * Steps the stored month back by one and redraws; with no stored month it starts from the
         * current one, so the result is last month.
         */
        private fun getPrevMonth(context: Context, widgetId: Int) {
            val target = getTargetData(widgetId, "").minusMonths(1)
            updateTargetData(widgetId, target)
            updateMonthlyCalendar(context, widgetId)
        }

        private fun getNextMonth(context: Context, widgetId: Int) {
            val target = getTargetData(widgetId, "").plusMonths(1)
            updateTargetData(widgetId, target)
            updateMonthlyCalendar(context, widgetId)
        }

        /**
         * Resets the stored month to the current one, which also hides the go-to-today button on
         * redraw.
         */
        private fun goToToday(context: Context, widgetId: Int) {
            val today = YearMonth.now()
            updateTargetData(widgetId, today)
            updateMonthlyCalendar(context, widgetId)
        }

        /**
         * Returns the month stored for this widget, first storing the current month if the id has
         * none, so a new or restored widget starts on today's month.
         */
        private fun getTargetData(appWidgetId: Int, zoneID: String): YearMonth {
            val pair = mapData[appWidgetId] ?: Pair(YearMonth.now(), zoneID).also {
                mapData[appWidgetId] = it
            }
            return requireNotNull(pair.first)
        }

        private fun updateTargetData(appWidgetId: Int, yearMonth: YearMonth) {
            mapData[appWidgetId] = Pair(yearMonth, "")
        }

        /**
         * Fills the day cells named day_0, day_1 and so on, looked up by resource name, in the
         * same order as newDays.
         */
        private fun updateDays(context: Context, views: RemoteViews, newDays: List<CalendarDay>, timeZoneName: String, today: LocalDate, daily: List<DailyForecastItemBean>? = null) {
            val res = context.resources
            val dayCount = newDays.size
            val packageName = context.packageName
            val calendar1 = Calendar.getInstance(TimeZone.getTimeZone(timeZoneName))
            val date1 = Date()

            // Clears day_0 through day_40 first so numbers from the previously shown month do not
            // stay behind in cells.
            for (i in 0 until 41) {
                val viewId = res.getIdentifier("day_$i", "id", packageName)
                views.removeAllViews(viewId)
            }

            for (day in 0 until dayCount) {
                val calendarDay = newDays[day]
                val id = res.getIdentifier(
                    "day_$day", "id", packageName
                )
                // Each forecast's epoch millis is turned into year, month and day in the device
                // time zone, and the first entry on this cell's date is used; e.g. a forecast at
                // local midnight of 5 March matches only the cell for 5 March.
                val data = daily?.firstOrNull {
                    date1.time = it.getEpochDateMillis()
                    calendar1.time = date1
                    calendarDay.date.year == calendar1.get(Calendar.YEAR) && calendarDay.date.month.value == calendar1.get(Calendar.MONTH) + 1 && calendarDay.day == calendar1[Calendar.DAY_OF_MONTH]
                }
                // -1 as an ARGB int is opaque white, used for the day number and the temperatures.
                addDayNumber(context, views, calendarDay, -1, id, today, data)
            }
        }

        /**
         * Only days of the shown month get a view; padding days of the neighbouring months leave
         * their cell empty.
         */
        private fun addDayNumber(context: Context, views: RemoteViews, day: CalendarDay, textColor: Int, id: Int, today: LocalDate, data: DailyForecastItemBean?) {
            if (day.owner == DayOwner.THIS_MONTH) {
                val textView = RemoteViews(context.packageName, R.layout.day_monthly_number_view)
                textView.setText(R.id.day_monthly_number_id, day.day.toString(),)
                val isDayToday: Boolean = day.date == today
                // Today's cell is drawn inverted: background in the text colour and the number in
                // its contrast colour.
                if (isDayToday) {
                    textView.setBackgroundColor(R.id.day_monthly_number_id, textColor)
                    textView.setTextColor(R.id.day_monthly_number_id, textColor.getContrastColor())
                } else {
                    textView.setTextColor(R.id.day_monthly_number_id, textColor)
                }

                if (data != null) {
                    textView.setText(R.id.tv_div, "|")
                    // tempUnitType 0 selects the Celsius values; any other value selects
                    // Fahrenheit.
                    if (AppSettings.tempUnitType == 0) {
                        textView.setText(R.id.tv_temp_max, "${data.getTempMaxC()}°")
                        textView.setText(R.id.tv_temp_min, "${data.getTempMinC()}°")
                    } else {
                        textView.setText(R.id.tv_temp_max, "${data.getTempMaxF()}°")
                        textView.setText(R.id.tv_temp_min, "${data.getTempMinF()}°")
                    }
                    val weatherRes = WeatherUtils.getSettingdWeatherIcon(data.dayIcon, isDayLight = true)
                    textView.setImageViewResource(R.id.img_icon, weatherRes)
                    textView.setTextColor(R.id.tv_div, textColor)
                    textView.setTextColor(R.id.tv_temp_max, textColor)
                    // The minimum temperature uses a semi-transparent white so it reads weaker
                    // than the maximum.
                    textView.setTextColor(R.id.tv_temp_min, Color.parseColor("#aaffffff"))
                }
                views.addView(id, textView)
            }
        }

        /**
         * Returns the days of the month padded with days of the previous and next month so every
         * week row has seven entries in locale order.
         */
        private fun getTargetCalendarDays(targetData: YearMonth): List<CalendarDay> {
            val year = targetData.year
            val month = targetData.month

            val resultArr: MutableList<CalendarDay> = mutableListOf()
            val daysInMonth = targetData.lengthOfMonth()
            for (day in 1..daysInMonth) {
                resultArr.add(CalendarDay(LocalDate.of(year, month, day), DayOwner.THIS_MONTH))
            }

            val calendarFirstDayOfWeek = getFirstDayOfWeek()
            // Week-of-month field with the locale's first weekday and a minimum of one day, so
            // week 1 is the week holding the 1st.
            val firstDayOfWeek = WeekFields.of(calendarFirstDayOfWeek, 1).weekOfMonth()

            // groupBy keeps insertion order, so the groups come out as week rows from first to
            // last.
            val sortedArr: MutableList<List<CalendarDay>> = resultArr.groupBy { (it.date[firstDayOfWeek]) }.values.toMutableList()

            val first : List<CalendarDay> = sortedArr.first()

            // add previous days to fill date slots
            if (first.size < 7) {
                val prevMonth = targetData.minusMonths(1)

                // Takes the last days of the previous month to fill the row; e.g. March 2024 with
                // Monday first has a first row of Friday to Sunday (3 days), so Feb 26 to 29 are
                // added.
                val prevDays = (1..prevMonth.lengthOfMonth()).toList().takeLast(7 - first.size).map {
                    CalendarDay(LocalDate.of(prevMonth.year, prevMonth.month, it), DayOwner.PREVIOUS_MONTH)
                }

                sortedArr[0] = (prevDays + first).toMutableList()
            }

            val last : List<CalendarDay> = sortedArr.last()

            // add next days to fill date slots
            if (last.size < 7) {
                // Next-month padding continues from the last day of the row; when the month ends
                // on the last weekday, the row already has 7 days and none are added.
                val lastDay = last.last()

                val nextDays: MutableList<CalendarDay> = (1..(7 - last.size)).map {
                    CalendarDay(lastDay.date.plusDays(it.toLong()), DayOwner.NEXT_MONTH)
                }.toMutableList()

                sortedArr[sortedArr.lastIndex] = (last + nextDays).toMutableList()
            }

            val result: MutableList<CalendarDay> = mutableListOf()

            sortedArr.forEach {
                result.addAll(it)
            }

            return result
        }

        /**
         * Reads the shared forecast, then draws and pushes a complete RemoteViews for each widget
         * id of this provider.
         */
        fun updateMonthlyCalendar(context: Context, widgetId: Int) {
            val list = getDailyData(widgetId)
            val dailyForecast: DailyForecastBean? = list?.second
            val timeZoneName: String = TimeZone.getDefault().id

            val forecast = when {
                // VIP users get at most the first 30 forecast days; others get the whole list.
                Vip.isVip() -> dailyForecast?.dailyForecasts?.let { it.subList(0, it.size.coerceAtMost(30)) }
                else -> dailyForecast?.dailyForecasts
            }

            // Today's date in the default time zone, used to mark today's cell and to decide
            // whether the go-to-today button is shown.
            val today: LocalDate = LocalDate.now(ZoneId.of(timeZoneName))

            val resources = context.resources

            // If no AppWidgetManager is available, nothing is drawn.
            val widgetManager = AppWidgetManager.getInstance(context) ?: return
            val ids = widgetManager.getAppWidgetIds(getComponentName(context))
            for (appWidgetId in ids) {
                val views =
                    RemoteViews(context.packageName, R.layout.widget_month)
                // Every widget of this provider is drawn with its own stored month, and its
                // buttons send its own id.
                val targetData = getTargetData(appWidgetId, timeZoneName)
                val days = getTargetCalendarDays(targetData)

                // The header shows the enum name of the month, such as MARCH, not a localised
                // name.
                views.setText(R.id.top_value, targetData.month.name)
                views.setTextColor(R.id.top_value, Color.WHITE)

                views.setImageViewBitmap(
                    R.id.top_left_arrow,
                    resources.getColoredBitmap(R.drawable.ic_chevron_left_vector, Color.WHITE)
                )

                views.setImageViewBitmap(
                    R.id.top_right_arrow,
                    resources.getColoredBitmap(R.drawable.ic_chevron_right_vector, Color.WHITE)
                )

                views.setImageViewBitmap(
                    R.id.top_go_to_today,
                    resources.getColoredBitmap(R.drawable.ic_today_vector, Color.WHITE)
                )

                // True when the shown month is not the current month, in either year or month.
                val isAnotherMonth: Boolean = targetData.year != today.year || targetData.month != today.month

                views.setVisibleIf(R.id.top_go_to_today, isAnotherMonth)

                updateDayLabels(context, views, resources, Color.WHITE)
                updateDays(
                    context,
                    views,
                    days,
                    timeZoneName,
                    today,
                    forecast
                )

                setupIntent(context, views, PREV, R.id.top_left_arrow, appWidgetId)
                setupIntent(context, views, NEXT, R.id.top_right_arrow, appWidgetId)
                setupIntent(context, views, GO_TO_TODAY, R.id.top_go_to_today, appWidgetId)
                setupAppOpenIntent(context, views, R.id.calendar_holder)

                // A RuntimeException while updating one widget is ignored so the loop still
                // updates the remaining widgets.
                try {
                    widgetManager.updateAppWidget(appWidgetId, views)
                } catch (ignored: RuntimeException) {
                }
            }
        }

        /**
         * Writes short, upper-cased weekday names into label_0 onward, in the same locale order
         * that getTargetCalendarDays uses for the day cells.
         */
        private fun updateDayLabels(context: Context, views: RemoteViews, resources: Resources, textColor: Int) {
            val packageName: String = context.packageName
            val daysOfWeek: Array<DayOfWeek> = daysOfWeekFromLocale()
            var index = 0
            for (i in daysOfWeek) {
                val res: Int = resources.getIdentifier(("label_$index"), "id", packageName)
                views.setTextColor(res, textColor)
                views.setText(res, i.getWeekStr())
                index++
            }
        }

        private fun DayOfWeek.getWeekStr() = this.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())

        /**
         * Rotates the Monday-first DayOfWeek list to start at the locale's first weekday; e.g.
         * with Sunday first (ordinal 6) it returns SUNDAY, then MONDAY through SATURDAY.
         */
        fun daysOfWeekFromLocale(): Array<DayOfWeek> {
            val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            val daysOfWeek: Array<DayOfWeek> = DayOfWeek.values()
            if (firstDayOfWeek != DayOfWeek.MONDAY) {
                val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.lastIndex)
                val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
                return rhs + lhs
            }
            return daysOfWeek
        }

        private fun getFirstDayOfWeek(): DayOfWeek {
            return WeekFields.of(Locale.getDefault()).firstDayOfWeek
        }

    }
}
