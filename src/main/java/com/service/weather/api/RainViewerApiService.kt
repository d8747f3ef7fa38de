/*
 * Retrofit endpoint fetching weather-maps.json, relative to the base URL, as an Observable of
 * RainViewBean.
 */
package com.service.weather.api

import com.weather.live.bean.RainViewBean

import io.reactivex.Observable

import retrofit2.http.GET

interface RainViewerApiService {

    @GET("weather-maps.json")
    fun requestWeatherMapData(): Observable<RainViewBean>
}
