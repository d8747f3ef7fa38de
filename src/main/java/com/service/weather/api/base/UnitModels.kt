/*
 * Pairs a metric and an imperial reading of one quantity; WindBean reads both speeds from it.
 */
package com.service.weather.api.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnitModels(
    @SerializedName("Metric")
    var metric: UnitValueBean,
    @SerializedName("Imperial")
    var imperial: UnitValueBean
) : Parcelable
