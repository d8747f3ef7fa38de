/*
 * Turns an IP geolocation lookup against the ip-api JSON endpoint into an Observable of Location
 * tagged IP_LOCATION. The Retrofit service is built once, when the object is first used.
 * getLocation maps each response's lat and lon onto a new Location.
 */
package com.weather.location

import android.location.Location
import com.util.withServerUrl
import com.weather.location.LocationsType.Companion.IP_LOCATION
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object RxIPLocateNewObservable {
    private val SERVCIE:IpApiService
    init {
        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient())
            .baseUrl("http://ip-api.com/".withServerUrl()).build()
        SERVCIE = retrofit.create(IpApiService::class.java)
    }

    fun getLocation(): Observable<Location> {
        // No scheduler is applied here. With the synchronous RxJava2 call adapter, the request
        // runs on whatever thread subscribes, and HTTP or parse failures arrive as onError.
        return SERVCIE.requestLocation().map {
            Location(IP_LOCATION).apply {
                this.latitude = it.lat
                this.longitude = it.lon
            }
        }
    }
    interface IpApiService {
        @GET("json")
        fun requestLocation(): Observable<LocationBean>
    }

    data class LocationBean(val lat:Double, val lon: Double)
}
