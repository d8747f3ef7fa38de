/*
 * Retrofit interface for a REST weather service covering location lookup, current conditions,
 * minute, hourly and daily forecasts, indices, air quality and alerts, each returned as an RxJava
 * Observable of a bean or list. Most weather calls are keyed by a locationKey path segment, while
 * the location lookups take text, coordinates or an IP address as q. Companion constants supply
 * the accepted path values, and the SOURCE-retained annotations only tag which parameter expects
 * which group. Each request runs when its Observable is subscribed, which needs an RxJava 2 call
 * adapter registered on the Retrofit instance.
 */
package com.service.weather.api

import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.aqi.AqiResponseListModel
import com.service.weather.api.aqi.AqiResponseModel
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.indices.IndeiceGroupID
import com.service.weather.api.indices.IndicesBean
import com.service.weather.api.locations.AdministrativeArea
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.CountryBean
import com.service.weather.api.locations.LocationBean

import io.reactivex.Observable

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherApiService {
    /**
     * Path values grouped by endpoint: String constants fill a whole segment (AQI_HOURLY_12 gives
     * .../hourly/12hour/...), while Int constants sit before a literal suffix in the path
     * (HOURLY_CAST_NUM_24 gives .../hourly/24hour/...). AQI_DAILY_1 and INDICES_1DAY hold the same
     * string.
     */
    companion object {
        /**
         * Retrofit requires a base URL that ends in a slash; the relative paths below resolve
         * against it.
         */
        const val BASE_API_URL = "https://api.accuweather.com/"

        // dailyAqi num
        const val AQI_DAILY_1 = "1day"
        const val AQI_DAILY_2 = "2day"
        const val AQI_DAILY_3 = "3day"
        const val AQI_DAILY_4 = "4day"

        // hourlyAqi num
        const val AQI_HOURLY_1 = "1hour"
        const val AQI_HOURLY_12 = "12hour"
        const val AQI_HOURLY_24 = "24hour"
        const val AQI_HOURLY_48 = "48hour"
        const val AQI_HOURLY_72 = "72hour"
        const val AQI_HOURLY_96 = "96hour"

        // minuteCast num
        const val MINUTE_CAST_1 = "1minute"
        const val MINUTE_CAST_5 = "5minute"
        const val MINUTE_CAST_15 = "15minute"

        // hourlyCast num
        const val HOURLY_CAST_NUM_1 = 1
        const val HOURLY_CAST_NUM_12 = 12
        const val HOURLY_CAST_NUM_24 = 24
        const val HOURLY_CAST_NUM_72 = 72
        const val HOURLY_CAST_NUM_120 = 120

        // dailyCast num
        const val DAILY_DAYS_NUM_1 = 1
        const val DAILY_DAYS_NUM_5 = 5
        const val DAILY_DAYS_NUM_10 = 10
        const val DAILY_DAYS_NUM_15 = 15
        const val DAILY_DAYS_NUM_25 = 25
        const val DAILY_DAYS_NUM_45 = 45

        //city group
        const val CITY_GROUP_50 = 50
        const val CITY_GROUP_100 = 100
        const val CITY_GROUP_150 = 150

        //INDICES days
        const val INDICES_1DAY = "1day"
        const val INDICES_5DAY = "5day"
        const val INDICES_10DAY = "10day"
        const val INDICES_15DAY = "15day"
    }

    /**
     * These marker annotations have SOURCE retention, so they are absent from bytecode: Retrofit
     * never sees them, and any value of the parameter's type is accepted at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    public annotation class CityGroupNum

    @Retention(AnnotationRetention.SOURCE)
    public annotation class IndicesDay

    @Retention(AnnotationRetention.SOURCE)
    public annotation class DailyCastNum

    @Retention(AnnotationRetention.SOURCE)
    public annotation class HourlyCastNum

    @Retention(AnnotationRetention.SOURCE)
    public annotation class AQIDaily

    @Retention(AnnotationRetention.SOURCE)
    public annotation class AQIHourly

    /**
     *
     * @param minuteType 1minute
     * @param q lat,lon
     */
    @GET("forecasts/v1/minute/{minuteType}.json")
    public fun requestMinuteCastByLatLon(@MinuteType @Path("minuteType") minuteType: String,
            @Query("q") q: String, @Query("details") detail: Boolean): Observable<MinuteForecastBean>

    /**
     *  q: lat,lon
     */
    @GET("locations/v1/cities/geoposition/search.json")
    fun requestGeoPositionSearch(@Query("q") q: String,
            @Query("language") language: String,
            @Query("details") details: Boolean,
            @Query("toplevel") toplevel: Boolean): Observable<LocationBean>

    /**
     *   q IP address
     */
    @GET("locations/v1/cities/ipaddress")
    fun requestIpAddress(@Query("q") q: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<LocationBean>

    /**
     * q:search content
     */
    @GET("locations/v1/search")
    fun requestSearchByKey(@Query("q") q: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<LocationBean>>

    /**
     * q:search content
     */
    @GET("locations/v1/cities/autocomplete")
    fun requestAutocompleteCitys(
            @Query("q") q: String,
            @Query("language") language: String): Observable<List<CityBean>>

    /**
     * The leading slash makes this path absolute, so Retrofit keeps only the host of the base URL;
     * with the base URL above, the result matches a relative path. The group parameter takes a
     * CITY_GROUP_* value, for example 50 gives /locations/v1/topcities/50.json.
     */
    @GET("/locations/v1/topcities/{group}.json")
    fun requestTopCityList(@CityGroupNum @Path("group") group: Int,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<LocationBean>>

    /**
     * Unlike the geoposition and IP lookups, which decode a single LocationBean, this call and the
     * other list endpoints decode a JSON array, which may be empty.
     */
    @GET("locations/v1/cities/neighbors/{cityID}.json")
    fun requestNeighbors(@Path("cityID") cityID: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<LocationBean>>

    @GET("locations/v1/cities/{countryCode}{adminCode}search.json")
    fun requestCitySearch(@Path("countryCode") countryCode: String,
            @Path("adminCode") adminCode: String,
            @Query("q") q: String,
            @Query("language") language: String,
            @Query("details") details: Boolean,
            @Query("offset") offset: Int): Observable<List<LocationBean>>

    @GET("locations/v1/adminareas/{countryCode}")
    fun requestAdministrativeAreasList(@Path("countryCode") countryCode: String,
            @Query("offset") offset: Int,
            @Query("language") language: String): Observable<List<AdministrativeArea>>

    @GET("locations/v1/adminareas/{countryCode}search")
    fun requestAdministrativeAreasSearch(@Path("countryCode") countryCode: String,
            @Query("q") q: String,
            @Query("language") language: String): Observable<List<AdministrativeArea>>

    @GET("locations/v1/countries/search")
    fun requestCounrtySearch(@Query("q") q: String,
            @Query("language") language: String): Observable<List<CountryBean>>

    /**
     * Decodes a JSON array of CurrentConditionBean even though only one locationKey is sent.
     */
    @GET("currentconditions/v1/{locationKey}.json")
    fun requestCurrentCondition(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<CurrentConditionBean>>

    /**
     * Same path as requestCurrentCondition, but this call sends only getPhotos, with no language
     * or details query parameters.
     */
    @GET("currentconditions/v1/{locationKey}.json")
    fun requestCurrentConditionWithPhoto(@Path("locationKey") locationKey: String,
            @Query("getPhotos") getPhotos: Boolean): Observable<List<CurrentConditionBean>>

    @GET("currentconditions/v1/{locationKey}/historical.json")
    fun requestHistoricalCurrentCondition(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<CurrentConditionBean>>

    /**
     * The count 24 is fixed in the path, so this call has no parameter to choose how much history
     * is returned.
     */
    @GET("currentconditions/v1/{locationKey}/historical/24.json")
    fun requestHistoricalCurrentConditionBy24(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<CurrentConditionBean>>

    /**
     * num is inserted before the literal "hour", so HOURLY_CAST_NUM_72 yields
     * forecasts/v1/hourly/72hour/{locationKey}.json; metric is sent as the string true or false.
     */
    @GET("forecasts/v1/hourly/{num}hour/{locationKey}.json")
    fun requestHourlyForecast(@HourlyCastNum @Path("num") num: Int,
            @Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean,
            @Query("metric") metric: Boolean): Observable<List<HourlyForecastBean>>

    /**
     * Same shape as the hourly call with "day" as the suffix (DAILY_DAYS_NUM_5 gives 5day), but
     * this call decodes one DailyForecastBean object rather than a list.
     */
    @GET("forecasts/v1/daily/{num}day/{locationKey}.json")
    fun requestDailyForecast(@DailyCastNum @Path("num") num: Int,
            @Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean,
            @Query("metric") metric: Boolean): Observable<DailyForecastBean>

    /**
     * [days]	days	1day
    [locationKey]	locationKey	1536
    [groupID]	groupID	1
    [language]	en-us
     */
    @GET("indices/v1/daily/{days}/{locationKey}/groups/{groupID}")
    fun requestIndicesByGroup(@IndicesDay @Path("days") days: String,
            @Path("locationKey") locationKey: String,
            @IndeiceGroupID @Path("groupID") groupID: Int,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<IndicesBean>>

    /**
     * [days]	days	1day
    [locationKey]	locationKey	1536
    [indexID]	indexID	1
    [language]	en-us
     */
    @GET("indices/v1/daily/{days}/{locationKey}/{indexID}")
    fun requestIndicesByID(@IndicesDay @Path("days") days: String,
            @Path("locationKey") locationKey: String,
            @Path("indexID") indexID: Int,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<IndicesBean>>

    /**
     *  hourlyAQIType 1hour 12hour 24hour 48hour 72hour 96hour
     */
    @GET("airquality/v2/forecasts/hourly/{hourlyType}/{locationKey}")
    fun requestHourlyAqi(@AQIHourly @Path("hourlyType") hourlyType: String,
            @Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("pollutants") pollutants: Boolean): Observable<AqiResponseListModel>

    /**
     * dailyAQIType 1day 2day 3day 4day
     */
    @GET("airquality/v2/forecasts/daily/{dailyType}/{locationKey}")
    fun requestDailyAqi(@AQIDaily @Path("dailyType") dailyType: String,
            @Path("locationKey") locationKey: String,
            @Query("language") language: String): Observable<AqiResponseListModel>

    /**
     * Current AQI decodes a single AqiResponseModel, while the hourly and daily AQI forecasts
     * above both decode AqiResponseListModel.
     */
    @GET("airquality/v2/currentconditions/{locationKey}")
    fun requestCurrentAqi(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("pollutants") pollutants: Boolean): Observable<AqiResponseModel>

    @GET("alerts/v1/{locationKey}.json")
    fun requestAlert(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<List<AlertBean>>

    /**
     * Returns a single LocationBean for a known locationKey, the same type that the geoposition
     * and IP lookups produce.
     */
    @GET("locations/v1/{locationKey}.json")
    fun requestLocationByLocationKey(@Path("locationKey") locationKey: String,
            @Query("language") language: String,
            @Query("details") details: Boolean): Observable<LocationBean>

    /**
     * Tags minuteType, which takes the MINUTE_CAST_* strings; Kotlin allows this nested annotation
     * to be declared after the method that uses it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MinuteType
}
