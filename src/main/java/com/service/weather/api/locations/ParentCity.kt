package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The city a smaller location (a district, a point of interest) belongs to.
 */
@Parcelize
data class ParentCity(
    @SerializedName("Key")
    var key: String? = null,
    @SerializedName("LocalizedName")
    var localizedName: String? = null,
    @SerializedName("EnglishName")
    var englishName: String? = null
) : Parcelable {
    /**
     * The localized name, or the English name when that is null or empty; "" if both are missing.
     */
    val locationName: String
        get() = localizedName.takeUnless { it.isNullOrEmpty() } ?: englishName.orEmpty()
}
