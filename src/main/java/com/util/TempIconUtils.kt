package com.util

import androidx.annotation.DrawableRes
import com.obbenex.weather.R

/**
 * The status-bar icon for the ongoing notification's temperature. No per-degree icons ship, so
 * every temperature gets the plain temperature icon.
 */
class TempIconUtils {

    @DrawableRes
    fun getDrwableIDByTemp(temp: Int): Int = R.drawable.ic_new_temp
}
