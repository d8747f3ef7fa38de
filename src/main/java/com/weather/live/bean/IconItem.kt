/*
 * Models one parcelable icon whose desc and resId are required while id, name and glidePath
 * default to 0 or null.
 */
package com.weather.live.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class IconItem(
    val id: Int = 0,
    val name: String? = null,
    val desc: String,
    val resId: Int,
    val glidePath: String? = null
) : Parcelable
