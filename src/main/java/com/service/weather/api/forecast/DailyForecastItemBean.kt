/*
 * Holds one day of forecast data, filled by Gson through the SerializedName keys and Parcelable so
 * it can be passed between Android components. Its getters read the nested temperature, day, night
 * and airAndPollen beans, rounding temperatures, finding air-quality and UV entries by name, and
 * converting epochDate to milliseconds. getDateTimeForZore builds on that millisecond value,
 * subtracting the local time of day read from the date string.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.base.WindUnitsBean
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DailyForecastItemBean(
    @SerializedName("Date")
    var date: String? = null,

    @SerializedName("EpochDate")
    var epochDate: Long = 0L,

    @SerializedName("Sun")
    var sun: RiseSetBean,

    @SerializedName("Moon")
    var moon: RiseSetBean,

    @SerializedName("Temperature")
    var temperature: TemperatureBean,

    @SerializedName("RealFeelTemperature")
    var realFeelTemperature: TemperatureBean,

    @SerializedName("RealFeelTemperatureShade")
    var realFeelTemperatureShade: TemperatureBean? = null,

    @SerializedName("HoursOfSun")
    var hoursOfSun: Float = 0f,

    @SerializedName("DegreeDaySummary")
    var degreeDaySummary: DegreeDaySummaryBean? = null,

    @SerializedName("Day")
    var day: DayBean,

    @SerializedName("Night")
    var night: DayBean,

    @SerializedName("AirAndPollen")
    var airAndPollen: List<AirAndPollenBean>? = null
) : Parcelable {

    /**
     * The integer icon code becomes its decimal text, so 7 gives "7".
     */
    val dayIcon get() = day.icon.toString()
    val nightIcon get() = night.icon.toString()

    val dayDesc get() = day.iconPhrase ?: ""
    val nightDesc get() = night.iconPhrase ?: ""

    /**
     * Only the daytime half is read, so night precipitation is never reported here.
     */
    val precipitationProbability get() = day.precipitationProbability

    /**
     * Multiplying by 1000 treats epochDate as seconds, so 1,000 becomes 1,000,000.
     */
    fun getEpochDateMillis() = epochDate * 1000


    /**
     * roundToInt rounds ties toward positive infinity, so 21.5 gives 22 and -0.5 gives 0, and it
     * throws on NaN.
     */
    fun getTempMaxC() = temperature.getMaxTempC().roundToInt()
    fun getTempMaxF() = temperature.getMaxTempF().roundToInt()

    fun getTempMinC() = temperature.getMinTempC().roundToInt()
    fun getTempMinF() = temperature.getMinTempF().roundToInt()

    /**
     * Rounded to a whole degree, then widened back, so 18.6 yields 19.0f.
     */
    fun getRealFeelTempMaxC() = realFeelTemperature.getMaxTempC().roundToInt().toFloat()
    fun getRealFeelTempMaxF() = realFeelTemperature.getMaxTempF().roundToInt().toFloat()

    fun getRealFeelTempMinC() = realFeelTemperature.getMinTempC().roundToInt().toFloat()
    fun getRealFeelTempMinF() = realFeelTemperature.getMinTempF().roundToInt().toFloat()

    /**
     * The emptiness check must come first, because getAirBeanByKey dereferences airAndPollen with
     * !!; the result is null when no entry has a matching name.
     */
    fun getUvIndex() = if (airAndPollen.isNullOrEmpty()) null else getAirBeanByKey(AIR_AND_POLLEN_UVINDEX)

    fun getAirQuality() = if (airAndPollen.isNullOrEmpty()) null else getAirBeanByKey(AIR_AND_POLLEN_AQ)

    /**
     * Returns the first entry whose name equals key exactly and case-sensitively, so later
     * duplicates are ignored.
     */
    private fun getAirBeanByKey(key: String): AirAndPollenBean? {
        airAndPollen!!.forEach {
            if (it.name == key) return it
        }
        return null
    }

    // Strips the local time of day ("THH:mm:ss" before the zone offset) from the epoch time
    fun getDateTimeForZore(): Long {
        // A local copy of the mutable property lets the null check smart-cast.
        val date = date
        var tempTimeInMills: Long? = null
        if (date != null) {
            // For a string ending in "T07:30:00+08:00", start is at T and end at '+', giving 07,
            // 30 and 00, so 27,000,000 ms are subtracted. Searching for '-' from start skips the
            // date's own hyphens and finds a negative offset first.
            val start = date.indexOf("T", 0, true)
            var end = date.indexOf("-", start, false)
            if (end == -1) end = date.indexOf("+", start, false)
            // With no T, start is -1, and with a "Z" suffix, end is -1; both fail this range and
            // fall back.
            if (start in 1 until end) {
                // Exactly three fields are required, and toLong throws on text such as "00.5".
                val parts = date.substring(start + 1, end).split(":").takeIf { it.size == 3 }
                if (parts != null) {
                    tempTimeInMills =
                        getEpochDateMillis() - (TimeUnit.HOURS.toMillis(parts[0].toLong()) +
                        TimeUnit.MINUTES.toMillis(parts[1].toLong()) + TimeUnit.SECONDS.toMillis(parts[2].toLong()))
                }
            }
        }
        // Without a parsable time, the unadjusted epoch milliseconds are returned.
        return tempTimeInMills ?: getEpochDateMillis()
    }

    /**
     * Describes one half of the day. dayIcon, dayDesc and precipitationProbability read its
     * daytime copy, and the night getters read its night copy.
     */
    @Parcelize
    data class DayBean(
        @SerializedName("Icon")
        var icon: Int = 0,
        @SerializedName("IconPhrase")
        var iconPhrase: String? = null,
        @SerializedName("ShortPhrase")
        var shortPhrase: String? = null,
        @SerializedName("LongPhrase")
        var longPhrase: String? = null,
        @SerializedName("PrecipitationProbability")
        var precipitationProbability: Int = 0,
        @SerializedName("ThunderstormProbability")
        var thunderstormProbability: Int = 0,
        @SerializedName("RainProbability")
        var rainProbability: Int = 0,
        @SerializedName("SnowProbability")
        var snowProbability: Int = 0,
        @SerializedName("IceProbability")
        var iceProbability: Int = 0,

        @SerializedName("Wind")
        var wind: WindUnitsBean,
        @SerializedName("WindGust")
        var windGust: WindUnitsBean,

        @SerializedName("TotalLiquid")
        var totalLiquid: UnitValueBean? = null,
        @SerializedName("Rain")
        var rain: UnitValueBean? = null,
        @SerializedName("Snow")
        var snow: UnitValueBean? = null,
        @SerializedName("Ice")
        var ice: UnitValueBean? = null,

        @SerializedName("HoursOfPrecipitation")
        var hoursOfPrecipitation: Float = 0f,
        @SerializedName("HoursOfRain")
        var hoursOfRain: Float = 0f,
        @SerializedName("HoursOfSnow")
        var hoursOfSnow: Float = 0f,
        @SerializedName("HoursOfIce")
        var hoursOfIce: Float = 0f,

        @SerializedName("CloudCover")
        var cloudCover: Int = 0
    ) : Parcelable {
        val icon_2 get() = icon.toString()
    }

    /**
     * getUvIndex and getAirQuality pass these names to getAirBeanByKey; the other keys are not
     * used in this class.
     */
    companion object {
        /**每日空气和花粉指标，对应AirAndPollen名称*/
        const val AIR_AND_POLLEN_UVINDEX = "UVIndex"
        const val AIR_AND_POLLEN_AQ = "AirQuality"
        const val AIR_AND_POLLEN_GRASS = "Grass"
        const val AIR_AND_POLLEN_MOLD = "Mold"
        const val AIR_AND_POLLEN_RAGWEED = "Ragweed"
        const val AIR_AND_POLLEN_TREE = "Tree"
    }
}
