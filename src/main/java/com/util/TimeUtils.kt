package com.util

import com.velverex.AppSettings
import com.velverex.DateFormatType
import com.velverex.TimeFormatType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Formats epoch milliseconds in a location's time zone (null: the device zone), in the default
 * locale, following the app's date-order and 12/24-hour settings.
 */
object TimeUtils {

    /**
     * True unless the app is set to 24-hour time.
     */
    @JvmStatic
    fun isTimeFormat12(): Boolean = AppSettings.timeFormatType != TimeFormatType.FORMAT_24

    @JvmStatic
    fun getFormatDate(millis: Long, pattern: String, timeZone: TimeZone?): String =
        SimpleDateFormat(pattern, Locale.getDefault()).also {
            it.timeZone = timeZone ?: TimeZone.getDefault()
        }.format(millis)

    /**
     * Day and month in the order of the date setting: "25/12" for day-first, "12/25" otherwise.
     */
    @JvmStatic
    fun getFormatDate(millis: Long, timeZone: TimeZone?): String =
        getFormatDate(millis, dayMonthPattern(), timeZone)

    /**
     * Short weekday and date, e.g. "Mon 25/12" or "Mon 12/25".
     */
    @JvmStatic
    fun getFormatWeekDate(millis: Long, timeZone: TimeZone?): String =
        getFormatDate(millis, "EEE ${dayMonthPattern()}", timeZone)

    /**
     * Short weekday name, e.g. "Mon". A maxLength above 0 cuts it to that many characters
     * ("Mo" for 2), for narrow cells.
     */
    @JvmStatic
    @JvmOverloads
    fun dateFormateToWeek(millis: Long, timeZone: TimeZone?, maxLength: Int = 0): String {
        val week = getFormatDate(millis, "EEE", timeZone)
        return if (maxLength > 0 && week.length > maxLength) week.substring(0, maxLength) else week
    }

    /**
     * Full weekday name, e.g. "Monday".
     */
    @JvmStatic
    fun dateFormateToWeekLong(millis: Long, timeZone: TimeZone?): String =
        getFormatDate(millis, "EEEE", timeZone)

    /**
     * The clock time without the AM/PM marker: "03:00" in 12-hour mode, "15:00" in 24-hour mode.
     */
    @JvmStatic
    fun dateFormateHour(millis: Long, timeZone: TimeZone?): String =
        getFormatDate(millis, if (isTimeFormat12()) "hh:mm" else "HH:mm", timeZone)

    /**
     * The AM/PM marker alone.
     */
    @JvmStatic
    fun dateFormateA(millis: Long, timeZone: TimeZone?): String = getFormatDate(millis, "a", timeZone)

    private fun dayMonthPattern(): String =
        if (AppSettings.dateFormatType == DateFormatType.DD_MM_YYYY) "dd/MM" else "MM/dd"
}
