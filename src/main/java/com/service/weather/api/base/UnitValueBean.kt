/*
 * One reading stored as text, with its unit label and a numeric unit type.
 */
package com.service.weather.api.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnitValueBean(
    @SerializedName("Value")
    var value: String,
    @SerializedName("Unit")
    var unit: String,
    @SerializedName("UnitType")
    var unitType: Int = 0
) : Parcelable {


    /**
     * Unparseable text counts as zero, so "abc" and "-1" both give false.
     */
    fun isNoZero() = ((value.toFloatOrNull() ?: 0f) > 0f)
}
