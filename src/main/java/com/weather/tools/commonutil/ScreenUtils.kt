package com.weather.tools.commonutil

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils {
    /**
     * The full width of the default display in pixels, system bars included; falls back to the
     * app's display metrics when no WindowManager is at hand.
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return Utils.getApp().resources.displayMetrics.widthPixels
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        return point.x
    }
}
