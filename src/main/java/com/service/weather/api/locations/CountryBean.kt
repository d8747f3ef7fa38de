/*
 * Holds a country mapped from JSON by Gson and made Parcelable by @Parcelize, with its time zone
 * and position flattened into Room columns through @Embedded.
 */
package com.service.weather.api.locations

import android.os.Parcelable
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountryBean(
    @SerializedName("ID")
    var id: String? = null,
    @SerializedName("LocalizedName")
    var _localizedName: String? = null,
    @SerializedName("EnglishName")
    var englishName: String? = null,
    @SerializedName("TimeZone")
    @Embedded
    var timeZone: TimeZoneBean? = null,

    @Embedded
    @SerializedName("GeoPosition")
    var geoPosition: GeoPositionBean? = null
) : Parcelable {

    /**
     * A null or empty localized name falls back to englishName, or to an empty string if that is
     * null.
     */
    var name: String
    get() = _localizedName.takeUnless { it.isNullOrEmpty() } ?: englishName.orEmpty()
    set(value) {
        // Only _localizedName changes, so assigning an empty string makes the getter return
        // englishName again.
        _localizedName = value
    }

}
