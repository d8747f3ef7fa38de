package com.weather.live.customview.calendar.ui

import android.view.View

/**
 * Holds the view of one day cell or month header, created once by a binder and bound again each
 * time the cell shows another day or month.
 */
open class ViewContainer(val view: View)
