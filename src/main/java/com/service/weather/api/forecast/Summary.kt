/*
 * Holds one summary's phrases, icon code and minute fields as read-only values, with @Parcelize
 * generating its Parcel read and write code.
 */
package com.service.weather.api.forecast

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Summary(
    val BriefPhrase: String,
    val CountMinute: Int,
    val EndMinute: Int,
    val IconCode: Int,
    val LongPhrase: String,
    val MinuteText: String,
    val MinutesText: String,
    val ShortPhrase: String,
    val StartMinute: Int,
    val WidgetPhrase: String
):Parcelable
