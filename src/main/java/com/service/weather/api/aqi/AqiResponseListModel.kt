/*
 * Wraps a response carrying many AqiModel entries plus status, success flag and version.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AqiResponseListModel(
    val data: List<AqiModel>,
    val status: String,
    val success: Boolean,
    val version: Int
) : Parcelable
