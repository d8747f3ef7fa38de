/*
 * A region read from JSON, with its ID and its localized and English names, made parcelable for
 * Bundles and Intents.
 */
package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegionBean(
    @SerializedName("ID")
    var id: String? = null,
    @SerializedName("LocalizedName")
    var localizedName: String? = null,
    @SerializedName("EnglishName")
    var englishName: String? = null
) : Parcelable
