package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The minute forecast: an overall summary (SummaryX), the spans of like weather (Summary) and one
 * interval per minute, in time order.
 */
@Parcelize
data class MinuteForecastBean(
    @SerializedName("Summary")
    var summary: SummaryX,
    @SerializedName("Summaries")
    var summaries: List<Summary>? = null,
    @SerializedName("Intervals")
    var intervals: List<MinuteInterval> = emptyList()
) : Parcelable
