/*
 * A wind direction parsed by Gson and passed between Android components as a Parcelable, holding
 * degrees plus localized and English names.
 */
package com.service.weather.api.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DirectionBean(
    @SerializedName("Degrees")
    var degrees: Int = 0,     //风向
    @SerializedName("Localized")
    var localized: String? = null,    // 风向名称
    @SerializedName("English")
    var english: String? = null   // 风向英文名

) : Parcelable
