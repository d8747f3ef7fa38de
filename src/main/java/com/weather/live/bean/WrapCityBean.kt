/*
 * Wraps a city record with display names copied from it, a slot for weather data and a time zone
 * id; setLocation later replaces both names and sets the time zone.
 */
package com.weather.live.bean

import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import java.util.TimeZone

class WrapCityBean(val cityModel: CityBean) {
    var cityName: String? = cityModel.localizedName
        private set
    var adminName: String? = cityModel.getAdministrativeName()
        private set
    val locationKey = cityModel.key
    var data: TempWeatherData? = null
    var timeZoneId:String? = null
    val isCurrentLocaltion: Boolean
        get() = locationKey == "-1"

    fun setLocation(location: LocationBean){
        cityName = location.locationName
        adminName = location.adminName
        // Falls back to the device's default zone id when the location has no time zone.
        timeZoneId = location.timeZone?.name?:TimeZone.getDefault().id
    }


}
