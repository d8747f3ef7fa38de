/*
 * Describes one pollutant: its concentration, two index values, name, source and type; @Parcelize
 * generates its Parcelable code.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Pollutant(
    val concentration: Concentration,
    val index: Double,
    val name: String,
    val plumeLabsIndex: Double,
    val source: String,
    val type: String
) : Parcelable
