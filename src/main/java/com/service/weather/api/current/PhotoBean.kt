/*
 * Maps a photo's description and its portrait and landscape link strings from JSON keys via Gson,
 * and can be passed in a Parcel.
 */
package com.service.weather.api.current

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PhotoBean(
        @SerializedName("Description")
        private var desc: String? = null,
        @SerializedName("PortraitLink")
        private var portraitLink: String? = null,
        @SerializedName("LandscapeLink")
        private var landscapeLink: String? = null
) : Parcelable {

}
