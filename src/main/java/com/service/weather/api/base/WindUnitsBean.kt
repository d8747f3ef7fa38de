/*
 * A wind reading whose single speed value is in one of two source units, chosen by unitType. Every
 * speed getter branches on unitType == 9. In that case value is returned unchanged as mph; for any
 * other unitType it is returned unchanged as km/h. Every other unit is converted through Units and
 * rounded half-up to one decimal. A null speed makes every getter return 0.
 */
package com.service.weather.api.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.service.weather.api.Units

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WindUnitsBean(
    @SerializedName("Speed")
    var speed: UnitValueBean? = null,
    @SerializedName("Direction")
    var direction: DirectionBean? = null
) : Parcelable {


    fun getDirectionName(): String {
        return direction?.localized ?: (direction?.english ?: "")
    }

    fun getDirectionValue(): Int {
        // A missing direction gives 0 degrees.
        return direction?.degrees ?: 0
    }

    fun getSpeedByKmh(): Float {
        // The value is parsed with toFloat, so non-numeric text throws NumberFormatException
        // rather than falling back to 0.
        return speed?.let {
            if (it.unitType == 9) {
                BigDecimal(Units.mph2kmh(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            } else {
                // Unconverted results keep whatever precision the value text carries.
                it.value.toFloat()
            }
        } ?: 0f
    }

    fun getSpeedByMph(): Float {
        return speed?.let {
            if (it.unitType == 9) {
                it.value.toFloat()
            } else {
                BigDecimal(Units.kmh2mph(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            }
        } ?: 0f
    }

    fun getSpeedByKt(): Float {
        return speed?.let {
            if (it.unitType == 9) {
                // Knots are never a source unit, so both branches convert, choosing the Units
                // helper by source unit.
                BigDecimal(Units.mph2kt(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            } else {
                BigDecimal(Units.kmh2kt(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            }
        } ?: 0f
    }

    fun getSpeedByMs(): Float {
        return speed?.let {
            if (it.unitType == 9) {
                BigDecimal(Units.mph2ms(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            } else {
                BigDecimal(Units.kmh2ms(it.value.toFloat()).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            }
        } ?: 0f
    }
}
