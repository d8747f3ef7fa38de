package com.weather.live

import com.service.weather.api.current.CurrentConditionBean
import com.util.CacheUtils
import com.weather.StandIn
import com.weather.WeatherApp
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reads one of the running app's Dagger singletons (no @EntryPoint: no annotation processor runs). */
@Suppress("UNCHECKED_CAST")
internal fun <T> appSingleton(providerField: String): T {
    // The cast only succeeds when Robolectric's application is WeatherApp, which holds the
    // component.
    val component = (RuntimeEnvironment.getApplication() as WeatherApp).generatedComponent()
    // Reads the provider field by its exact name; a name that is not on the component class throws
    // NoSuchFieldException.
    val field = component.javaClass.getDeclaredField(providerField).apply { isAccessible = true }
    return (field.get(component) as javax.inject.Provider<T>).get()
}

@RunWith(RobolectricTestRunner::class)
class WeatherApiRepositoryTest {
    /**
     * Taken when the test instance is built, before any test changes the locale, so tearDown can
     * put it back.
     */
    private val locale = Locale.getDefault()
    private lateinit var weather: WeatherApiRepository

    @Before
    fun setUp() {
        StandIn.start()
        weather = appSingleton("weatherApiRepositoryProvider")
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun citySearchByNameReturnsMatchingCities() {
        val locate: LocateRepository = appSingleton("locateRepositoryProvider")
        val cities = locate.requestAutocompleteCitys("ma").blockingFirst()
        // Expects exactly these three cities for "ma", in this order; the second one, Marseille,
        // carries country id FR.
        assertEquals(listOf("Madrid", "Marseille", "Manchester"), cities.map { it.localizedName })
        assertEquals("FR", cities[1].country?.id)
    }

    @Test
    fun locationKeyGivesCurrentHourlyAndDaily() {
        val current = weather.requestCurrentCondition("900301").blockingFirst()
        assertEquals(Status.SUCCESS, current.status)
        assertNotNull(current.data!!.weatherDesc)
        assertEquals(24, weather.requestHourlyForecast("900301").blockingFirst().data!!.size)
        assertEquals(10, weather.requestDailyForecast("900301").blockingFirst().data!!.dailyForecasts.size)
    }

    @Test
    fun secondCallInsideRateLimitIsServedFromCache() {
        val first = weather.requestCurrentCondition("900401", useCache = true).blockingFirst().data!!
        // Mark the stored copy: only a cache read can return the mark.
        CacheUtils.save("en:900401:true", first.apply { weatherDesc = "from cache" })
        // With useCache the second request within the limit comes back with the marked copy, not a
        // fresh server answer.
        val second = weather.requestCurrentCondition("900401", useCache = true).blockingFirst()
        assertEquals("from cache", second.data!!.weatherDesc)
    }

    @Test
    fun cacheKeysCarryLanguageWithRegionForChinese() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        weather.requestCurrentCondition("900801", useCache = true).blockingFirst()
        // Locale.SIMPLIFIED_CHINESE (zh_CN) gives the key prefix zh-CN, so the region is part of
        // the language tag.
        assertEquals("zh-CN", CacheUtils.get("zh-CN:900801:true", CurrentConditionBean::class.java)!!.language)
        // A cache-only request that finds an entry emits with status LOADING.
        assertEquals(Status.LOADING, weather.requestCurrentCondition("900801", onlyLoadCache = true).blockingFirst().status)
        Locale.setDefault(Locale.TRADITIONAL_CHINESE)
        // After switching to zh-TW there is no entry under that key, so a zh-CN entry is never
        // served to zh-TW.
        assertNull(CacheUtils.get("zh-TW:900801:true", CurrentConditionBean::class.java))
        // With no cached entry, a cache-only request ends in an error instead of emitting.
        assertEquals(true, runCatching { weather.requestCurrentCondition("900801", onlyLoadCache = true).blockingFirst() }.isFailure)
    }
}
