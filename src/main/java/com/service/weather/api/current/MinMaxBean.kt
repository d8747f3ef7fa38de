/*
 * Holds an optional min and max UnitModels pair, parcelable between Android components.
 */
package com.service.weather.api.current

import android.os.Parcelable
import com.service.weather.api.base.UnitModels
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MinMaxBean(
    var min: UnitModels? = null,
    var max: UnitModels? = null
) : Parcelable {
}
