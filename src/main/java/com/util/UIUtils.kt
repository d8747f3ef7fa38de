package com.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View

object UIUtils {
    /**
     * The height of the system navigation bar from the framework dimension; 0 when there is none.
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * True when the navigation bar takes screen space: the real display is taller (or wider, in
     * landscape) than the area the window may use, and the bar is not hidden by the window's flags.
     */
    @JvmStatic
    fun isNavigationBarShow(activity: Activity): Boolean {
        @Suppress("DEPRECATION")
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        val realSize = Point()
        @Suppress("DEPRECATION")
        display.getSize(size)
        @Suppress("DEPRECATION")
        display.getRealSize(realSize)
        if (realSize.y == size.y && realSize.x == size.x) return false
        @Suppress("DEPRECATION")
        val flags = activity.window.decorView.systemUiVisibility
        return flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
    }
}
