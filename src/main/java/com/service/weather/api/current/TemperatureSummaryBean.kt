/*
 * Gson fills the three MinMaxBean fields from their JSON keys; any absent key leaves its field
 * null, and the object can be passed as a Parcelable.
 */
package com.service.weather.api.current

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class TemperatureSummaryBean(
    @SerializedName("Past6HourRange")
    var past6HourRange: MinMaxBean? = null,

    @SerializedName("Past12HourRange")
    var past12HourRange: MinMaxBean? = null,

    @SerializedName("Past24HourRange")
    var past24HourRange: MinMaxBean? = null
) :
    Parcelable
