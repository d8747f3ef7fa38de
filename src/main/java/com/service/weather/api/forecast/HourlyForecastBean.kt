/*
 * Holds one hour of forecast data that Gson fills from JSON keys named in @SerializedName, plus
 * four properties that carry no such name. @Parcelize makes the bean Parcelable so it can be
 * passed between Android components. Derived getters turn the raw payload into ready-to-use forms:
 * epoch seconds become milliseconds, and each temperature-like bean can be read in Fahrenheit or
 * Celsius whichever unit the payload used.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.service.weather.api.Units
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.base.WindUnitsBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HourlyForecastBean(
        var locationKey: String,
        var language: String,
        var isDetails: Boolean = false,
        var isMetric: Boolean = true,

        @SerializedName("DateTime")
        var dateTime: String,
        @SerializedName("EpochDateTime")
        var epochDateTime: Long = 0,
        @SerializedName("WeatherIcon")
        var weatherIcon: String,
        @SerializedName("IconPhrase")
        var iconPhrase: String,
        @SerializedName("IsDaylight")
        var isDaylight: Boolean = false,
        @SerializedName("RelativeHumidity")
        var relativeHumidity: Int = 0,
        @SerializedName("UVIndex")
        var uvIndex: Int = 0,
        @SerializedName("UVIndexText")
        var uvIndexText: String? = null,
        @SerializedName("PrecipitationProbability")
        var precipitationProbability: Int = 0,
        @SerializedName("RainProbability")
        var rainProbability: Int = 0,
        @SerializedName("SnowProbability")
        var snowProbability: Int = 0,
        @SerializedName("IceProbability")
        var iceProbability: Int = 0,
        @SerializedName("CloudCover")
        var cloudCover: Int = 0,
        @SerializedName("Temperature")
        var temperature: UnitValueBean? = null,
        @SerializedName("RealFeelTemperature")
        var realFeelTemperature: UnitValueBean? = null,
        @SerializedName("WetBulbTemperature")
        var wetBulbTemperature: UnitValueBean? = null,
        @SerializedName("DewPoint")
        var dewPoint: UnitValueBean,
        @SerializedName("Wind")
        var wind: WindUnitsBean,
        @SerializedName("WindGust")
        var windGust: WindUnitsBean,
        @SerializedName("Visibility")
        var visibility: UnitValueBean,
        @SerializedName("Ceiling")
        var ceiling: UnitValueBean? = null,
        @SerializedName("Rain")
        var rain: UnitValueBean? = null,
        @SerializedName("Snow")
        var snow: UnitValueBean? = null,
        @SerializedName("Ice")
        var ice: UnitValueBean? = null,
        @SerializedName("TotalLiquid")
        var totalLiquid: UnitValueBean? = null
) : Parcelable {
    // epochDateTime is in seconds, so for example 1,700,000,000 s becomes 1,700,000,000,000 ms;
    // the default 0 stays 0.
    val epochDateMillies: Long
        get() = epochDateTime * 1000

    // Unit type 17 marks a value given in Celsius; any other type is treated as Fahrenheit.
    val tempF: Float
        get() = when {
            // A missing temperature reads as 0f, the same value a real zero reading would give.
            temperature == null -> 0f
            // The !! is needed because temperature is a mutable var, so Kotlin won't smart-cast it
            // after the null check above.
            temperature!!.unitType == 17 -> Units.celsiusToFahrenheit(temperature!!.value.toFloat())
            else -> temperature!!.value.toFloat()
        }

    val tempC: Float
        get() = when {
            temperature == null -> 0f
            // The test is inverted from tempF: with unitType 17 and value 20, tempC returns 20
            // unchanged while tempF converts it.
            temperature!!.unitType != 17 -> Units.fahrenheitToCelsius(temperature!!.value.toFloat())
            else -> temperature!!.value.toFloat()
        }

    val realFeelTempF: Float
        get() = when {
            // Same null-to-0f rule and unit test as the air temperature, applied to the feels-like
            // value.
            realFeelTemperature == null -> 0f
            realFeelTemperature!!.unitType == 17 -> Units.celsiusToFahrenheit(realFeelTemperature!!.value.toFloat())
            else -> realFeelTemperature!!.value.toFloat()
        }

    val realFeelTempC: Float
        get() = when {
            // Mirrors tempC for the feels-like value, converting only when unitType isn't 17.
            realFeelTemperature == null -> 0f
            realFeelTemperature!!.unitType != 17 -> Units.fahrenheitToCelsius(realFeelTemperature!!.value.toFloat())
            else -> realFeelTemperature!!.value.toFloat()
        }

    // dewPoint is declared non-null, so unlike the temperatures there is no 0f fallback here.
    val dewPointF: Float
        get() = if (dewPoint.unitType == 17) Units.celsiusToFahrenheit(dewPoint.value.toFloat()) else dewPoint.value.toFloat()

    // Converts to Celsius only when the payload isn't already in unit type 17.
    val dewPointC: Float
        get() = if (dewPoint.unitType != 17) Units.fahrenheitToCelsius(dewPoint.value.toFloat()) else dewPoint.value.toFloat()
}
