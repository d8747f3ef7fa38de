/*
 * A location record that Gson fills from JSON and Room stores as one row, keyed by location key,
 * language and the details flag. The nested region, country, administrative area, time zone and
 * position objects are flattened into prefixed columns. Version, details and parent city are not
 * stored. The getters turn nullable parts into display values with empty or zero fallbacks.
 */
package com.service.weather.api.locations

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The composite key lets one location key keep separate rows per language and per details flag.
 */
@Parcelize
@Entity(tableName = "tab_locations", primaryKeys = ["locationKey", "language", "isDetails"])
data class LocationBean(
        @SerializedName("Version")
        @Ignore
        var version: Int = 0,

        @ColumnInfo(name = "locationKey")
        @SerializedName("Key")
        var key: String = "",

        var language: String = "",
        var isDetails: Boolean = false,
        var geoKey: String? = null,

        @SerializedName("Type")
        var type: String? = null,

        @SerializedName("Rank")
        var rank: Int = 0,

        @SerializedName("LocalizedName")
        var localizedName: String? = null,

        @SerializedName("EnglishName")
        var englishName: String? = null,

        @SerializedName("PrimaryPostalCode")
        var primaryPostalCode: String? = null,

        @Embedded(prefix = "region_")
        @SerializedName("Region")
        var region: RegionBean? = null,

        @Embedded(prefix = "country_")
        @SerializedName("Country")
        var country: CountryBean? = null,

        @Embedded(prefix = "adminis_")
        @SerializedName("AdministrativeArea")
        var administrativeArea: AdministrativeArea? = null,

        @Embedded(prefix = "timezone_")
        @SerializedName("TimeZone")
        var timeZone: TimeZoneBean? = null,

        @Embedded(prefix = "geo_")
        @SerializedName("GeoPosition")
        var geoPosition: GeoPositionBean? = null,

        @SerializedName("IsAlias")
        var isAlias: Boolean = false,

        @Ignore
        @SerializedName("Details")
        var details: DetailsBean? = null,

        @Ignore
        @SerializedName("ParentCity")
        var parentCity: ParentCity? = null

) : Parcelable {
    // This is declared outside the constructor, so Parcelize does not write it into the parcel and
    // Room does not store it.
    @Ignore
    var isIpLocation: Boolean = false

    @Ignore
    var isCache: Boolean = false

    // Uses localizedName when it is non-empty and englishName otherwise, then rewrites "Dhung" as
    // "Dhoong". For example, an empty localized name and the English name "Dhungri" give
    // "Dhoongri"; if both names are null the result is "".
    val locationName: String
        get() {
            val localname: String? = if (localizedName != null) {
                if (localizedName.isNullOrEmpty()) {
                    englishName
                } else localizedName
            } else {
                englishName
            }
            return localname?.replace("Dhung", "Dhoong") ?: ""
        }

    // Returns 0f when geoPosition or its latitude is null.
    val latitude: Float
        get() = geoPosition?.latitude?.toFloat() ?: 0f

    val longitude: Float
        get() = geoPosition?.longitude?.toFloat() ?: 0f

    val countryName: String
        get() = country?.name ?: ""

    val adminName: String
        get() = administrativeArea?.name ?: ""

    // Unlike the other name getters, this returns null rather than "" when there is no parent
    // city.
    val parentCityName: String?
        get() = parentCity?.locationName 

    // This constant matches the tableName given in the Entity annotation above.
    companion object {
        @Ignore
        @Transient
        const val LOCATION_TABLE = "tab_locations"
    }
}
