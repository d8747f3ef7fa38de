/*
 * Wraps a response carrying one AqiModel plus status, success flag and version.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AqiResponseModel(
    val data: AqiModel,
    val status: String,
    val success: Boolean,
    val version: Int
) : Parcelable
