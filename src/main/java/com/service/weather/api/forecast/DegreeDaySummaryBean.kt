/*
 * Carries the Heating and Cooling values as UnitValueBeans parsed by Gson, and a key absent from
 * the JSON leaves its field null.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.service.weather.api.base.UnitValueBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DegreeDaySummaryBean(
    @SerializedName("Heating")
    var heating: UnitValueBean? = null,
    @SerializedName("Cooling")
    var cooling: UnitValueBean? = null
) : Parcelable
