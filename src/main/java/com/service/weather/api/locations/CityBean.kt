/*
 * A city that Gson parses, Room stores in the "Citys" table, and components pass along as a
 * Parcelable. The country and the administrative area are flattened into columns with the prefixes
 * "country_" and "admin_". Equality and hashing use only the key, so two records with the same key
 * count as the same city even when their other fields differ. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order.
 */
package com.service.weather.api.locations

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Entity(tableName = CityBean.CITY_TABLE)
class CityBean : Parcelable {
    @SerializedName("Version")
    var version = 0
    /**
     * Stored in the column locationKey. Reading it before it is assigned throws, which affects
     * hashCode, equals and parceling.
     */
    @SerializedName("Key")
    @ColumnInfo(name = "locationKey")
    @PrimaryKey
    lateinit var key: String
    @SerializedName("Type")
    var type: String? = null
    @SerializedName("Rank")
    var rank = 0
    /**
     * Left unset by the no-argument constructor. The Parcel constructor reads it with !!, so a
     * null written here fails on read.
     */
    @SerializedName("LocalizedName")
    lateinit var localizedName: String
    @SerializedName("Country")
    @Embedded(prefix = "country_")
    var country: CountryBean? = null
    @SerializedName("AdministrativeArea")
    @Embedded(prefix = "admin_")
    var administrativeArea: AdministrativeArea? = null

    /**
     * Copies only the key, the name, the country and the area. version, type and rank keep their
     * defaults of 0, null and 0.
     */
    constructor(locationModel: LocationBean) {
        key = locationModel.key
        localizedName = locationModel.locationName
        country = locationModel.country
        administrativeArea = locationModel.administrativeArea
    }

    /**
     * Returns "" both when there is no area and when the area's name resolves to null, so callers
     * get a non-null value in practice.
     */
    fun getAdministrativeName(): String? {
        return administrativeArea?.name ?: ""
    }

    fun getTimeZone():TimeZoneBean?{
        return country?.timeZone
    }

    /**
     * Leaves key and localizedName unassigned until something sets them.
     */
    constructor()

    /**
     * The empty name initializes localizedName so writeToParcel doesn't throw.
     */
    constructor(localKey: String) {
        key = localKey
        localizedName = ""
        country = null
        administrativeArea = null
    }

    /**
     * The order here is int, string, string, int, string, parcelable, parcelable. The Parcel
     * constructor must read in the same sequence, or the values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeString(key)
        dest.writeString(type)
        dest.writeInt(rank)
        dest.writeString(localizedName)
        dest.writeParcelable(country, flags)
        dest.writeParcelable(administrativeArea, flags)
    }

    private constructor(`in`: Parcel) {
        version = `in`.readInt()
        key = `in`.readString()!!
        type = `in`.readString()
        rank = `in`.readInt()
        localizedName = `in`.readString()!!
        country = `in`.readParcelable(CountryBean::class.java.classLoader)
        administrativeArea = `in`.readParcelable(AdministrativeArea::class.java.classLoader)
    }

    override fun toString(): String {
        return "CityModel{" +
                "version=" + version +
                ", key='" + key + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", rank=" + rank +
                ", localizedName='" + localizedName + '\''.toString() +
                ", country=" + country +
                ", administrativeArea=" + administrativeArea +
                '}'.toString()
    }

    /**
     * Compares only the key, so name, rank and the embedded objects are ignored.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is CityBean) {
            return false
        }
        if (key != o.key) {
            return false
        }
        return true
    }

    /**
     * Hashes the key alone, to match equals.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Ignore
        @Transient
        const val CITY_TABLE = "Citys"

        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<CityBean> = object : Parcelable.Creator<CityBean> {
            override fun createFromParcel(source: Parcel): CityBean {
                return CityBean(source)
            }

            // Returns an array of nulls of the requested size, which the Parcelable contract fills
            // later.
            override fun newArray(size: Int): Array<CityBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
