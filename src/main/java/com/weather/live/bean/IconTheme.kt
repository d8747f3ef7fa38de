/*
 * Groups icon items into a parcelable theme; icons is var, so the list can be swapped later.
 */
package com.weather.live.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class IconTheme(
    val id: Int,
    val preview: String? = null,
    var icons: List<IconItem>
): Parcelable
