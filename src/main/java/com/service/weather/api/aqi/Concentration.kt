/*
 * Pairs a concentration value with its unit name and unit type.
 */
package com.service.weather.api.aqi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Concentration(val unit: String, val unitType: Int, val value: Double) : Parcelable
