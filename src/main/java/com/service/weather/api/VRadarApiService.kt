/*
 * Retrofit endpoint whose full URL is supplied on each call via @Url, with filter added as a query
 * parameter; it decodes a VRadarBean.
 */
package com.service.weather.api

import com.weather.live.bean.VRadarBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface VRadarApiService {

    @GET
    fun requestWeatherMapData(@Url url: String, @Query("filter") filter: String): Observable<VRadarBean>
}
