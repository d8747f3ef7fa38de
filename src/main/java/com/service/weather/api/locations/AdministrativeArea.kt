/*
 * A Parcelable administrative area, such as a province, that Gson fills from JSON and CityBean
 * embeds in its own table.
 */
package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdministrativeArea(@SerializedName("ID") var id: String? = null,
                              @SerializedName("LocalizedName") var _localizedName: String? = null,
                              @SerializedName("EnglishName") var englishName: String? = null,
                              @SerializedName("Level") var level: Int = 0,
                              @SerializedName("LocalizedType") var localizedType: String? = null,
                              @SerializedName("EnglishType") var englishType: String? = null,
                              @SerializedName("CountryID") var countryID: String? = null) : Parcelable {
    /**
     * Falls back to the English name when the localized one is null or empty. For example, a
     * localized name of "" with an English name of "Hubei" gives "Hubei". If both are null, the
     * result is null.
     */
    val name: String?
        get() = if (_localizedName == null || _localizedName == "") englishName else _localizedName

}
