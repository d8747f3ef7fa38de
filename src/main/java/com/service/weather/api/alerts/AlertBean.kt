package com.service.weather.api.alerts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One weather alert with the areas it covers. Area times are epoch seconds.
 */
@Parcelize
data class AlertBean(
    @SerializedName("AlertID")
    var alertID: Int = 0,
    @SerializedName("Description")
    var description: DescriptionBean? = null,
    @SerializedName("Category")
    var category: String? = null,
    @SerializedName("Priority")
    var priority: Int = 0,
    @SerializedName("Color")
    var colorBean: ColorBean? = null,
    @SerializedName("Source")
    var source: String? = null,
    @SerializedName("Area")
    var areaBeans: List<AreaBean>? = null
) : Parcelable {

    /**
     * The localized description, else the English one, else "".
     */
    val descriptionString: String
        get() = description?.localized.takeUnless { it.isNullOrEmpty() } ?: description?.english.orEmpty()

    /**
     * The hex color for Color.parseColor, e.g. "#FFFF00"; yellow when none was sent.
     */
    val color: String
        get() = colorBean?.hex.takeUnless { it.isNullOrEmpty() } ?: "#FFFF00"

    /**
     * The first area, or null when there is none.
     */
    val aeraBean: AreaBean?
        get() = areaBeans?.firstOrNull()

    /**
     * Valid while the first area has not ended yet (an end time of 0 counts as open-ended); an
     * alert without areas is not valid.
     */
    fun isVaild(): Boolean {
        val area = aeraBean ?: return false
        return area.epochEndTime == 0L || area.epochEndTime * 1000 > System.currentTimeMillis()
    }

    @Parcelize
    data class DescriptionBean(
        @SerializedName("Localized")
        var localized: String? = null,
        @SerializedName("English")
        var english: String? = null
    ) : Parcelable

    @Parcelize
    data class ColorBean(
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("Hex")
        var hex: String? = null
    ) : Parcelable

    @Parcelize
    data class AreaBean(
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("StartTime")
        var startTime: String? = null,
        @SerializedName("EpochStartTime")
        var epochStartTime: Long = 0L,
        @SerializedName("EndTime")
        var endTime: String? = null,
        @SerializedName("EpochEndTime")
        var epochEndTime: Long = 0L,
        @SerializedName("Summary")
        var summary: String? = null,
        @SerializedName("Text")
        var detail: String? = null
    ) : Parcelable
}
