/*
 * Carries precipitation amounts as UnitModels values: one current figure and seven trailing
 * windows from the past hour up to the past 24 hours, each read by Gson from its own JSON key.
 */
package com.service.weather.api.current

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.service.weather.api.base.UnitModels
import kotlinx.android.parcel.Parcelize

/**
 * All fields default to null, so any window missing from the input stays null.
 */
@Parcelize
data class PrecipSummaryBean(
    @SerializedName("Precipitation")
    var precipitation: UnitModels? = null,
    @SerializedName("PastHour")
    var pastHour: UnitModels? = null,
    @SerializedName("Past3Hours")
    var past3Hours: UnitModels? = null,
    @SerializedName("Past6Hours")
    var past6Hours: UnitModels? = null,
    @SerializedName("Past9Hours")
    var past9Hours: UnitModels? = null,
    @SerializedName("Past12Hours")
    var past12Hours: UnitModels? = null,
    @SerializedName("Past18Hours")
    var past18Hours: UnitModels? = null,
    @SerializedName("Past24Hours")
    var past24Hours: UnitModels? = null
) : Parcelable {
}
