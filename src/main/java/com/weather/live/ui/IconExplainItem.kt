/*
 * One row of the icon explanation list: a drawable and its text.
 */
package com.weather.live.ui

import androidx.annotation.DrawableRes

data class IconExplainItem(@DrawableRes val idRes: Int, val desc: String)
