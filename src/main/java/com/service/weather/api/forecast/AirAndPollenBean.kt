/*
 * Gson maps the Name, Value, Category, CategoryValue and Type keys into this Parcelable data
 * class, so a missing numeric key stays 0 and a missing string stays null.
 */
package com.service.weather.api.forecast

import android.os.Parcelable

import androidx.annotation.Nullable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AirAndPollenBean(
    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("Value")
    var value: Int = 0,

    @SerializedName("Category")
    var category: String? = null,

    @SerializedName("CategoryValue")
    var categoryValue: Int = 0,

    @Nullable
    @SerializedName("Type")
    var type: String? = null
) : Parcelable
