/*
 * Checks the Room store behind the repositories. Fetching location key 900501 through
 * WeatherApiRepository leaves a row that the DAO can read by key and language. Adding that
 * location as a city through LocateRepository then makes it appear in the city list and in the
 * DAO's city table.
 */
package com.weather.live.domain

import com.service.weather.api.locations.CityBean
import com.weather.StandIn
import com.weather.live.LocateRepository
import com.weather.live.WeatherApiRepository
import com.weather.live.appSingleton
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherDbTest {
    private lateinit var dao: WeatherApiDao

    @Before
    fun setUp() {
        StandIn.start()
        // The \$ escape keeps the dollar sign inside the field name instead of starting a string
        // template.
        dao = appSingleton("provideWeatherApiDao\$app_releaseProvider")
    }

    @Test
    fun roomStoresAndReadsCitiesAndLocations() {
        val weather: WeatherApiRepository = appSingleton("weatherApiRepositoryProvider")
        // subscribeOn(Schedulers.io()) runs the fetch on an io thread while the test thread blocks
        // for the first item.
        val fetched = weather.requestLocationKey("900501").subscribeOn(Schedulers.io()).blockingFirst()
        val location = dao.queryLocationByKey("900501", "en").blockingFirst()
        assertEquals("Berlin", location.localizedName)
        assertEquals(52.52f, location.latitude, 0.01f)
        // There is no row for language "fr", so the query emits nothing and blockingFirst returns
        // the given default, null.
        assertNull(dao.queryLocationByKey("900501", "fr").blockingFirst(null))

        val locate: LocateRepository = appSingleton("locateRepositoryProvider")
        locate.addCity(CityBean(fetched), false)
        // Waits, for at most 10 s, until an emitted list contains 900501; lists that don't contain
        // it are filtered out.
        val cities = locate.requestCityList().filter { list -> list.any { it.key == "900501" } }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        val city = cities.first { it.key == "900501" }
        assertEquals("Berlin", city.localizedName)
        assertEquals("DE", city.country?.id)
        assertEquals("BE", dao.queryCityByLocationKey("900501").blockingFirst().administrativeArea?.id)
    }
}
