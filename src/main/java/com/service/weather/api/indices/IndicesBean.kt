/*
 * A Parcelable holder for one index reading that Gson fills by the JSON keys named in each
 * annotation. Every parameter has a default, so the class gets a no-argument constructor and any
 * missing key stays at 0, false or null.
 */
package com.service.weather.api.indices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IndicesBean(@SerializedName("ID") var id: Int = 0,
                       @SerializedName("Ascending") var isAscending: Boolean = false,
                       @SerializedName("EpochDateTime") var epochDateTime: Long = 0,
                       @SerializedName("Value") var value: Float = 0f,
                       @SerializedName("Category") var category: String? = null,
                       @SerializedName("CategoryValue") var categoryValue: Int = 0,
                       @SerializedName("Text") var text: String? = null) : Parcelable
