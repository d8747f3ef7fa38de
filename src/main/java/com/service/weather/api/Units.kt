/*
 * Stateless float conversions between length, pressure, temperature and speed units, plus a
 * mapping from a pressure-trend letter code to an integer. Every function is pure and stands
 * alone; only ms2mph calls another function here (ms2kmh).
 */
package com.service.weather.api

import com.velverex.PressureTrendType

object Units {

    /**
     * Maps "S" to 1 and "R" to 2; "F", null and every other string fall through to 0, so an
     * unknown code cannot be told apart from "F".
     */
    @PressureTrendType
    fun convertPressureTrendCode(code: String?): Int {
        when (code) {
            "S" -> return 1
            "F" -> return 0
            "R" -> return 2
            else -> return 0
        }
    }

    fun in2cm(value: Float): Float {
        return value * 2.54F
    }

    fun cm2in(value: Float): Float {
        return value / 2.54F
    }

    fun mm2in(value: Float): Float {
        return value / 25.4F
    }

    fun in2mm(value: Float): Float {
        return value * 25.4F
    }

    fun cm2mm(value: Float): Float {
        return value * 10
    }

    fun mm2cm(value: Float): Float {
        return value / 10
    }

    fun mbar2bar(value: Float): Float {
        return value * 0.001F
    }

    fun mbar2mmHg(value: Float): Float {
        return value * 0.7500617F
    }

    fun mbar2inHg(value: Float): Float {
        return value * 0.02953F
    }

    fun mbar2psi(value: Float): Float {
        return value * 0.0145038F
    }

    fun celsiusToFahrenheit(value: Float): Float {
        return value * 1.8F + 32
    }

    fun fahrenheitToCelsius(value: Float): Float {
        return (value - 32) / 1.8F
    }

    fun mph2kt(speed: Float): Float {
        return speed * 0.8689762F
    }

    fun kmh2kt(speed: Float): Float {
        return speed / 1.852F
    }

    fun mph2kmh(speed: Float): Float {
        return speed * 1.609344F
    }

    fun km2mi(value: Float): Float {
        return value * 0.621371192F
    }

    /**
     * Truncates toward zero rather than rounding: 1.5 mi gives 2414.016 m, returned as 2414.
     */
    fun mi2m(value: Float): Int {
        return (value * 1609.344F).toInt()
    }

    fun mi2km(value: Float): Float {
        return value * 1.609344F
    }

    /**
     * Also truncates: 0.0015 km gives 1.5 m, returned as 1.
     */
    fun km2m(value: Float): Int {
        return (value * 1000).toInt()
    }


    fun kmh2mph(speed: Float): Float {
        return speed / 1.609344F
    }

    fun kmh2ms(speed: Float): Float {
        // Multiplies before dividing: 36 km/h gives 36000 / 3600 = 10 m/s.
        return speed * 1000 / 3600
    }

    fun mph2ms(speed: Float): Float {
        return speed * 0.44704F
    }

    fun ms2kmh(speed: Float): Float {
        return speed * 3600F / 1000F
    }

    /**
     * Goes through km/h: 10 m/s gives 36 km/h, then 36 / 1.609344 ≈ 22.37 mph.
     */
    fun ms2mph(speed: Float): Float {
        return ms2kmh(speed) / 1.609344F
    }
}
