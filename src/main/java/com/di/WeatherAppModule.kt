/*
 * A Hilt module in the singleton component that builds the app-wide network, storage and remote
 * configuration objects, each created once and then shared. The API service wraps an OkHttp client
 * that carries the injected header interceptor, decodes JSON with Gson and returns RxJava 2 types.
 * The DAO comes from the single Room database, so Hilt builds the database before the DAO.
 */
package com.di

import android.content.Context
import androidx.room.Room
import com.obbenex.weather.R
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.service.weather.api.WeatherApiService
import com.util.withServerUrl
import com.weather.live.domain.HeaderApiInterceptor
import com.weather.live.domain.WeatherApiDao
import com.weather.live.domain.WeatherDb
import com.weather.tools.commonutil.SPUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class WeatherAppModule {
    @Singleton
    @Provides
    internal fun provideSPUtils(): SPUtils {
        return SPUtils.getInstance()
    }

    @Singleton
    @Provides
    internal fun provideWeatherApiService(
        oauthInterceptor: HeaderApiInterceptor
    ): WeatherApiService {
        // The base URL string goes through withServerUrl before Retrofit uses it, and Retrofit
        // rejects a final base URL that does not end in a slash.
        return Retrofit.Builder()
            .client(OkHttpClient.Builder()
                .addInterceptor(oauthInterceptor)
                .build()
            )
            .baseUrl("https://api.accuweather.com/".withServerUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherApiService::class.java)
    }

    @Singleton
    @Provides
    internal fun provideWeatherDb(
        @ApplicationContext context: Context
    ): WeatherDb {
        // With destructive fallback, a schema version change that has no matching migration drops
        // and recreates the tables instead of failing, and the stored rows are lost.
        return Room.databaseBuilder(
            context,
            WeatherDb::class.java, "HooWeather.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Singleton
    @Provides
    internal fun provideWeatherApiDao(
        db: WeatherDb
    ): WeatherApiDao {
        return db.weatherDao()
    }

    @Singleton
    @Provides
    internal fun provideFirebaseRemoteConfig(
        @ApplicationContext context: Context
    ): FirebaseRemoteConfig {
        // Firebase is initialized before Firebase.remoteConfig is read, because that instance
        // belongs to the default app.
        FirebaseApp.initializeApp(context)
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSetting = remoteConfigSettings {
            // Fetched values are reused for 3600 seconds, which is one hour, before another fetch
            // goes to the network.
            minimumFetchIntervalInSeconds = 3600
        }
        // Both calls return tasks that are not awaited, so the instance can be returned before the
        // XML defaults and the fetch settings are applied.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSetting)
        return remoteConfig
    }
}
