package com.service.weather.api.forecast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Rise and set of the sun or the moon for one day. The epoch times are in seconds; 0 when there is
 * no rise or no set that day. Phase and Age are sent for the moon only.
 */
@Parcelize
data class RiseSetBean(
    @SerializedName("Rise")
    var rise: String? = null,
    @SerializedName("EpochRise")
    var epochRise: Long = 0L,
    @SerializedName("Set")
    var set: String? = null,
    @SerializedName("EpochSet")
    var epochSet: Long = 0L,
    @SerializedName("Phase")
    var phase: String? = null,
    @SerializedName("Age")
    var age: Int = 0
) : Parcelable {
    val epochRiseMillies: Long get() = epochRise * 1000
    val epochSetMillies: Long get() = epochSet * 1000

    val moonPhase: String? get() = phase
    val moonAge: Int get() = age
}
