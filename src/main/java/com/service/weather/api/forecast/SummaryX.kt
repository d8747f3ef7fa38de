/*
 * Holds phrase variants and an icon code as read-only fields, with @Parcelize generating its
 * Parcel code.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SummaryX(
    val BriefPhrase: String,
    val IconCode: Int,
    val LongPhrase: String,
    val Phrase: String,
    val Phrase_60: String,
    val ShortPhrase: String,
    val WidgetPhrase: String
):Parcelable
