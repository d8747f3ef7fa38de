/*
 * Wraps a Gson-mapped minimum and maximum, each an optional UnitValueBean, and turns either into a
 * Fahrenheit or Celsius float when asked. The Celsius getters reuse the Fahrenheit getters for any
 * non-Celsius unit, so both share the same unit checks.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.service.weather.api.Units
import com.service.weather.api.base.UnitValueBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemperatureBean(
    @SerializedName("Minimum")
    var minimum: UnitValueBean? = null,
    @SerializedName("Maximum")
    var maximum: UnitValueBean? = null
) : Parcelable {

    // Unit type 17 is Celsius, 18 is Fahrenheit
    fun getMinTempF(): Float {
        // A null bound yields 0f, which is the same result as a reading of zero.
        return if (minimum != null) {
            if (minimum!!.unitType == 18) {
                minimum!!.value.toFloat()
            } else {
                // For a non-Fahrenheit minimum, the raw value is taken as Celsius and converted.
                Units.celsiusToFahrenheit(minimum!!.value.toFloat())
            }
        } else {
            0f;
        }
    }

    fun getMinTempC(): Float {
        return if (minimum != null) {
            if (minimum!!.unitType == 17) {
                minimum!!.value.toFloat()
            } else {
                // Any unit type other than 17 goes through getMinTempF first. Type 18 is therefore
                // converted once, while any other type is treated as Celsius, turned into
                // Fahrenheit and then back.
                Units.fahrenheitToCelsius(getMinTempF())
            }
        } else {
            0f;
        }
    }

    fun getMaxTempF(): Float {
        return if (maximum != null) {
            if (maximum!!.unitType == 18) {
                maximum!!.value.toFloat()
            } else {
                Units.celsiusToFahrenheit(maximum!!.value.toFloat())
            }
        } else {
            0f;
        }
    }

    fun getMaxTempC(): Float {
        return if (maximum != null) {
            if (maximum!!.unitType == 17) {
                maximum!!.value.toFloat()
            } else {
                // Follows the same route through getMaxTempF as the minimum does.
                Units.fahrenheitToCelsius(getMaxTempF())
            }
        } else {
            0f;
        }
    }
}
