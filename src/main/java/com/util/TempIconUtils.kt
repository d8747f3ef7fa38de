package com.util

import androidx.annotation.DrawableRes
import androidx.collection.ArrayMap
import com.obbenex.weather.R

/**
 * Status-bar icons that show a temperature as a number. There is one drawable per whole degree
 * from MIN_TEMP to MAX_TEMP (wide enough for both Celsius and Fahrenheit): ic_temp_<n> for 0 and
 * above, ic_temp_minus_<n> below 0. A temperature outside the range shows its nearest end; a
 * missing drawable falls back to the plain temperature icon.
 */
class TempIconUtils {

    companion object {
        const val MIN_TEMP = -40
        const val MAX_TEMP = 120

        /** Resolved ids by temperature, shared by every instance. */
        private val cache = ArrayMap<Int, Int>()

        fun drawableName(temp: Int): String =
            if (temp < 0) "ic_temp_minus_${-temp}" else "ic_temp_$temp"
    }

    @DrawableRes
    fun getDrwableIDByTemp(temp: Int): Int {
        val clamped = temp.coerceIn(MIN_TEMP, MAX_TEMP)
        return cache.getOrPut(clamped) {
            try {
                R.drawable::class.java.getField(drawableName(clamped)).getInt(null)
            } catch (e: Exception) {
                R.drawable.ic_new_temp
            }
        }
    }
}
