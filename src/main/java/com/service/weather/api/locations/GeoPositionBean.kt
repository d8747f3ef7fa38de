package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Room stores latitude and longitude as columns under the prefix of the embedding bean.
 */
@Parcelize
data class GeoPositionBean(
    @SerializedName("Latitude")
    var latitude: Double = 0.0,
    @SerializedName("Longitude")
    var longitude: Double = 0.0
) : Parcelable
