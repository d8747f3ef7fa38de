/*
 * Holds the pressure tendency as a localized text and a code string, read by Gson and parcelable.
 */
package com.service.weather.api.current

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PressureTendencyBean(
    @SerializedName("LocalizedText")
    var localizedText: String? = null,
    @SerializedName("Code")
    var code: String? = null
) : Parcelable {
}
