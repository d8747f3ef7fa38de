package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.TimeZone
import kotlinx.android.parcel.Parcelize

/**
 * Room stores these five fields as columns (code, name, gmtOffset, isDaylightSaving,
 * nextOffsetChange) under the prefix of the embedding bean.
 */
@Parcelize
data class TimeZoneBean(
    @SerializedName("Code")
    var code: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("GmtOffset")
    var gmtOffset: Float = 0f,
    @SerializedName("IsDaylightSaving")
    var isDaylightSaving: Boolean = false,
    @SerializedName("NextOffsetChange")
    var nextOffsetChange: String? = null
) : Parcelable {

    /**
     * The zone named by the IANA id in name, e.g. "America/New_York"; the device zone when name
     * is null or empty. An id Java does not know gives GMT.
     */
    val timeZone: TimeZone
        get() = name?.takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
}
