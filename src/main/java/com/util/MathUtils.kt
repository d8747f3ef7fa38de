/*
 * Extension helpers that round Float and Double values half-up to a given number of decimals, or
 * format them as strings with at most one or two decimals, cut toward negative infinity. Each call
 * builds its own BigDecimal or DecimalFormat.
 */
package com.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun Float.roundTo(num: Int = 0): Float {
    // BigDecimal(Double) keeps the exact binary value, so 2.675 at scale 2 gives 2.67, because the
    // stored double lies just below 2.675.
    return BigDecimal(this.toDouble()).setScale(num, RoundingMode.HALF_UP).toFloat()
}

fun Double.roundTo(num: Int = 0): Double {
    return BigDecimal(this.toDouble()).setScale(num, RoundingMode.HALF_UP).toDouble()
}

fun Float.noMoreThenTwoDigits(): String {
    val decFor2: DecimalFormat = DecimalFormat("0.##") //格式化小数
    // FLOOR cuts 1.239 to "1.23" and -1.231 to "-1.24", and the "#" digits drop trailing zeros, so
    // 2.50 gives "2.5".
    decFor2.roundingMode = RoundingMode.FLOOR
    return decFor2.format(this.toDouble())
}

fun Float.noMoreThenOneDigits(): String {
    val decFor2: DecimalFormat = DecimalFormat("0.#") //格式化小数
    decFor2.roundingMode = RoundingMode.FLOOR
    return decFor2.format(this.toDouble())
}

fun Double.noMoreThenTwoDigits(): String {
    val decFor2: DecimalFormat = DecimalFormat("0.##") //格式化小数
    decFor2.roundingMode = RoundingMode.FLOOR
    return decFor2.format(this)
}
