/*
 * Holds one air-quality reading that Gson fills from JSON, with each property bound to a
 * capitalized key through @SerializedName. @Parcelize makes it Parcelable, so it can be passed in
 * an Intent or Bundle.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so a JSON object that lacks a key leaves that field at 0 or null.
 */
@Parcelize
data class AqiBean(@SerializedName("Date") var date: String? = null,
                   @SerializedName("EpochDate") var epochDate: Long = 0L,
                   @SerializedName("Index") var index: Int = 0,
                   @SerializedName("ParticulateMatter2_5") var particulateMatter2_5: Int = 0,
                   @SerializedName("ParticulateMatter10") var particulateMatter10: Int = 0,
                   @SerializedName("Ozone") var ozone: Int = 0,
                   @SerializedName("CarbonMonoxide") var carbonMonoxide: Int = 0,
                   @SerializedName("NitrogenMonoxide") private var nitrogenMonoxide: String? = null,
                   @SerializedName("NitrogenDioxide") var nitrogenDioxide: Int = 0,
                   @SerializedName("SulfurDioxide") var sulfurDioxide: Int = 0,
                   @SerializedName("Lead") private var lead: String? = null,
                   @SerializedName("Source") var source: String? = null) : Parcelable
