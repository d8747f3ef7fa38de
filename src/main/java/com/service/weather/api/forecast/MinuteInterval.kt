package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One minute of a minute forecast. StartEpochDateTime is in seconds; startEpochDateTime gives
 * milliseconds. precipitationType is null for a dry minute.
 */
@Parcelize
data class MinuteInterval(
    @SerializedName("StartDateTime")
    var startDateTime: String? = null,
    @SerializedName("StartEpochDateTime")
    var startEpochTime: Long = 0L,
    @SerializedName("Minute")
    var minute: Int = 0,
    @SerializedName("Dbz")
    var dbz: Float = 0f,
    @SerializedName("ShortPhrase")
    var shortPhrase: String? = null,
    @SerializedName("IconCode")
    var iconCode: Int = 0,
    @SerializedName("CloudCover")
    var cloudCover: Int = 0,
    @SerializedName("PrecipitationType")
    var precipitationType: String? = null
) : Parcelable {
    val startEpochDateTime: Long get() = startEpochTime * 1000
}
