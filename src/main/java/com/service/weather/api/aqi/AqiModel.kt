/*
 * Immutable, Parcelable air-quality summary with an overall index, category and colour. The
 * pollutants list may be null, unlike every other field.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AqiModel(
        val category: String,
        val categoryColor: String,
        val date: String,
        val dominantPollutant: String,
        val epochDate: Long,
        val hazardStatement: String,
        val link: String,
        val overallIndex: Double,
        val overallPlumeLabsIndex: Double,
        val pollutants: List<Pollutant>?) : Parcelable
