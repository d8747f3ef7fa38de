/*
 * Gson builds a forecast from the Headline and DailyForecasts keys, two flags carry defaults, and
 * the location key and language are assigned after construction.
 */
package com.service.weather.api.forecast

import android.os.Parcelable

import androidx.annotation.NonNull

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DailyForecastBean(
    @SerializedName("Headline")
    var headline: Headline,

    @SerializedName("DailyForecasts")
    var dailyForecasts: MutableList<DailyForecastItemBean>,
    var isDetails: Boolean = false,
    var isMetric: Boolean = true
) : Parcelable {
    /**
     * A missing key leaves each numeric field 0 and each string null.
     */
    @Parcelize
    data class Headline(
        @SerializedName("EffectiveDate")
        var effectiveDate: String? = null,

        @SerializedName("EffectiveEpochDate")
        var effectiveEpochDate: Int = 0,

        @SerializedName("Severity")
        var severity: Int = 0,

        @SerializedName("Text")
        var text: String? = null,

        @SerializedName("Category")
        var category: String? = null,

        @SerializedName("EndDate")
        var endDate: String? = null,

        @SerializedName("EndEpochDate")
        var endEpochDate: Int = 0
    ) : Parcelable

    /**
     * Parcelize writes only primary-constructor properties, so these two are lost through a
     * parcel, and reading either before assignment throws.
     */
    @NonNull
    lateinit var locationKey: String
    @NonNull
    lateinit var language: String
}
