/*
 * Carries the per-location detail block that Gson parses from keys such as "StationCode" and
 * "Population", and passes it between Android components as a Parcelable generated by @Parcelize.
 */
package com.service.weather.api.locations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin also gives the class a no-argument constructor. Keys
 * missing from the JSON leave the strings null and leave stationGmtOffset and population at zero.
 */
@Parcelize
data class DetailsBean(
    @SerializedName("Key")
    var key: String? = null,
    @SerializedName("StationCode")
    var stationCode: String? = null,
    @SerializedName("StationGmtOffset")
    var stationGmtOffset: Float = 0f,
    @SerializedName("BandMap")
    var bandMap: String? = null,
    @SerializedName("Climo")
    var climo: String? = null,
    @SerializedName("LocalRadar")
    var localRadar: String? = null,
    @SerializedName("Metar")
    var metar: String? = null,
    @SerializedName("NXMetro")
    var nxMetro: String? = null,
    @SerializedName("NXState")
    var nxState: String? = null,
    @SerializedName("Population")
    var population: Int = 0,
    @SerializedName("PrimaryWarningCountyCode")
    var primaryWarningCountyCode: String? = null,
    @SerializedName("PrimaryWarningZoneCode")
    var primaryWarningZoneCode: String? = null,
    @SerializedName("Satellite")
    var satellite: String? = null,
    @SerializedName("Synoptic")
    var synoptic: String? = null,
    @SerializedName("MarineStation")
    var marineStation: String? = null,
    @SerializedName("VideoCode")
    var videoCode: String? = null
) : Parcelable
