/*
 * Integer unit codes kept as compile-time constants; the values skip numbers, so compare against
 * these names, not ranges.
 */
package com.service.weather.api

object UnitType {

    const val FEET = 0
    const val INCHE = 1
    const val MILES = 2
    const val MILLIMETER = 3
    const val CENTIMETER = 4
    const val METER = 5
    const val KILOMETER = 6
    const val MILES_PER_HOUR = 9
    const val CELSIUS = 17
    const val FAHRENHEIT = 18


}
