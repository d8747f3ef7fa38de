package com.service.weather.api.current

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.service.weather.api.Units
import com.service.weather.api.base.UnitModels
import com.service.weather.api.base.WindBean

import kotlinx.android.parcel.Parcelize

/**
 * This class represents the current weather conditions
 *
 */
@Parcelize
data class CurrentConditionBean(
    /**
     * The location key identifies the location of current condition
     */
    var locationKey:String,
    /**
     * Indicates the data is or not detailed, default value = false
     */
    var isDetails:Boolean = false,
    var language:String,
    /**
     * Regional time with the corresponding offset from UTC
     */
    @SerializedName("LocalObservationDateTime")
    var localObservationDataTime:String? = null,

    /**
     * The number of seconds that have elapsed since January 1, 1970.
     */
    @SerializedName("EpochTime")
    var epochTime:Long=0,

    /**
     * Text description of the current weather conditions
     */
    @SerializedName("WeatherText")
    var weatherDesc:String,

    /**
     * Corresponding numeric value for the current weather conditions
     */
    @SerializedName("WeatherIcon")
    var iconId:String,

    /**
     * Indicates if the current conditions are during the day or not
     */
    @SerializedName("IsDayTime")
    var isDayTime:Boolean = false,

    /**
     * The temperature of the element
     */
    @SerializedName("Temperature")
    var temperature:UnitModels? = null,

    /**
     * The "Real Feel" ™ temperature
     */
    @SerializedName("RealFeelTemperature")
    var realFeelTemperature:UnitModels? = null,

    /**
     * The "Real Feel Shade" ™ temperature
     */
    @SerializedName("RealFeelTemperatureShade")
    var realFeelTemperatureShade:UnitModels? = null,

    /**
     * The relative humidity value
     */
    @SerializedName("RelativeHumidity")
    var relativeHumidity:Int=0,

    /**
     * DewObject
     */
    @SerializedName("DewPoint")
    var dewPoint:UnitModels? = null,

    /**
     * WindObject
     */
    @SerializedName("Wind")
    var wind: WindBean,

    /**
     * Wind gust
     */
    @SerializedName("WindGust")
    var windGustBean: WindBean,

    /**
     * UV Index
     */
    @SerializedName("UVIndex")
    var uvIndex:Int=0,

    @SerializedName("UVIndexText")
    var uvIndexStr:String? = null,

    /**
     * The distance (in km or miles) that an object can be seen.
     */
    @SerializedName("Visibility")
    var visibility:UnitModels? = null,
    /**
     * The fraction of the sky covered by a visible layer of clouds.
     */
    @SerializedName("CloudCover")
    var cloudCover:Int=0,

    /**
     * Height of the clouds above the earth's surface
     */
    @SerializedName("Ceiling")
    var ceiling:UnitModels? = null,
    /**
     * Barometric pressure.
     */
    @SerializedName("Pressure")
    var pressure:UnitModels? = null,

    /**
     * PressureTendencyObject
     */
    @SerializedName("PressureTendency")
    var pressureTendency:PressureTendencyBean? = null,
    /**
     * The temperature change between current conditions and 24 hours ago.
     */
    @SerializedName("Past24HourTemperatureDeparture")
    var past24HourTemperatureDeparture:UnitModels? = null,
    /**
     * 表面感觉到的温度，或者负载温度
     *
     */
    @SerializedName("WindChillTemperature")
    var windChillTemperature:UnitModels? = null,

    /**
     * The wet bulb temperature is obtained with a wet-cloth-covered thermometer in a strong current of air
     */
    @SerializedName("WetBulbTemperature")
    var wetBulbTemperature:UnitModels? = null,

    /**
     * The precipitation of the past hour
     */
    @SerializedName("Precip1hr")
    var precip1hr:UnitModels? = null,

    @SerializedName("PrecipitationSummary")
    var precipitationSummary: PrecipSummaryBean? = null,


    @SerializedName("TemperatureSummary")
    var temperatureSummary: TemperatureSummaryBean? = null
): Parcelable {

    /**
     * Return the number of milliseconds that have elapsed since January 1, 1970.
     *
     * @return
     * long
     */
    fun getEpochTimeMill(): Long {
        // EpochTime is in seconds, so multiplying by 1000 gives milliseconds, e.g. 1700000000
        // becomes 1700000000000. An unset epochTime stays 0.
        return epochTime*1000
    }

    /**
     * Return a precipitation value derived from the weather icon, 0 if the icon shows no precipitation
     *
     * @return
     * int
     */
    fun getPrecipitaitonPrecip ():Int {
        // A non-numeric or empty iconId gives 0, the same result as an icon with no precipitation.
        val icon = iconId.toIntOrNull()
        if (icon == null) return 0 else {
            // The explicit codes are matched before the 25..29 range and do not overlap it. Any
            // code that is not listed, such as 1 to 11 or 30 to 38, falls through to 0.
            return when(icon) {
                12, 18-> 80
                13 -> 78
                14, 15->   80
                16, 19-> 75
                17-> 70
                20-> 73
                21-> 75
                22-> 80
                23-> 76
                24,->  56
                39-> 75
                40-> 78
                41-> 77
                42,43,44->  78
                in 25..29-> 82
                else->  0
            }

        }

    }

    val tempC: Float
        get() {
            // Missing temperature data gives 0f, which looks the same as a real reading of zero.
            // The same holds for the Fahrenheit, real-feel and dew point getters below.
            return temperature?.metric?.value?.toFloat() ?: 0f
        }

    val tempF: Float
        get() {
            return temperature?.imperial?.value?.toFloat() ?: 0f
        }

    fun getRealFeelTempC(): Float {
        // This reads RealFeelTemperature, not the shade variant.
        return realFeelTemperature?.metric?.value?.toFloat() ?: 0f
    }

    fun getRealFeelTempF(): Float {
        return realFeelTemperature?.imperial?.value?.toFloat() ?: 0f
    }

    fun getDewpointC(): Float{
        return dewPoint?.metric?.value?.toFloat() ?: 0f
    }

    fun getDewpointF(): Float{
        return dewPoint?.imperial?.value?.toFloat() ?: 0f
    }

    fun getPressureString(): String{
        return pressure?.let {
            // The value and unit are joined with a single space. A null pressure gives an empty
            // string.
            it.metric.value + " "+ it.metric.unit
        } ?: ""
    }

    fun getPressureMbar(): Float {
        return try {
            // An unparsable pressure value gives 0f, the same as a missing one.
            pressure?.metric?.value?.toFloat()?: 0f
        } catch (exc: NumberFormatException) {
            0f
        }
    }

    // One hPa equals one mbar, so this returns the mbar value unchanged.
    fun getPressure_hPha(): Float {
        return getPressureMbar()
    }

    fun getPressurePsi(): Float {
        // These conversions all start from getPressureMbar, so a missing or unparsable pressure
        // reaches them as 0f.
        return Units.mbar2psi(getPressureMbar())
    }

    fun getPressureBar(): Float {
        return Units.mbar2bar(getPressureMbar())
    }

    fun getPressureInHg(): Float {
        return Units.mbar2inHg(getPressureMbar())
    }

    fun getPressureMmHg(): Float {
        return Units.mbar2mmHg(getPressureMbar())
    }
}
