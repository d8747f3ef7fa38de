/*
 * Room database over CityBean and LocationBean at schema version 2; weatherDao is its only access
 * point to both tables.
 */
package com.weather.live.domain

import androidx.room.Database
import androidx.room.RoomDatabase
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean

@Database(entities = [CityBean::class, LocationBean::class], version = 2, exportSchema = false)
abstract class WeatherDb : RoomDatabase() {
    abstract fun weatherDao(): WeatherApiDao
}
