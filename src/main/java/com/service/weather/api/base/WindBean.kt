/*
 * A wind reading with a direction and paired metric and imperial speeds. The knot and m/s getters
 * derive from the metric value only, not the imperial one.
 */
package com.service.weather.api.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.service.weather.api.Units

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WindBean(
    @SerializedName("Direction")
    var direction: DirectionBean? = null,    //风向
    @SerializedName("Speed")
    var speed: UnitModels? = null
) : Parcelable {


    fun getDirectionName(): String {
        // Falls back from the localized name to the English name, then to an empty string.
        return direction?.localized ?: (direction?.english ?: "")
    }

    fun getDirectionValue(): Int {
        // The direction must be set before this is called.
        return direction!!.degrees
    }

    fun getSpeedByKmh(): Float = (speed?.metric?.value?.toFloat() ?: 0f)

    fun getSpeedByMph(): Float = (speed?.imperial?.value?.toFloat() ?: 0f)

    fun getSpeedByKt() = BigDecimal(Units.kmh2kt(getSpeedByKmh()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()

    /**
     * Divides km/h by 3.6 and rounds half-up to one decimal, so 10 km/h gives 2.8.
     */
    fun getSpeedByMs() = BigDecimal(getSpeedByKmh().div(3.6)).setScale(1, RoundingMode.HALF_UP).toFloat()
}
