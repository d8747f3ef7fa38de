/*
 * Passes the WeatherApiDao from WeatherAppModule into the graph. get() first takes a WeatherDb
 * from dbProvider, then the static helper asks the module for the DAO built from that database and
 * throws NullPointerException if the module returns null. The database is fetched inside get(), so
 * the WeatherDb binding must be resolvable whenever a DAO is requested. The factory keeps no DAO
 * between calls.
 */
package com.di;

import com.weather.live.domain.WeatherApiDao;
import com.weather.live.domain.WeatherDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory implements Factory<WeatherApiDao> {
  private final WeatherAppModule module;

  private final Provider<WeatherDb> dbProvider;

  public WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory(WeatherAppModule module,
      Provider<WeatherDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WeatherApiDao get() {
    return provideWeatherApiDao$app_release(module, dbProvider.get());
  }

  public static WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory create(
      WeatherAppModule module, Provider<WeatherDb> dbProvider) {
    return new WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory(module, dbProvider);
  }

  public static WeatherApiDao provideWeatherApiDao$app_release(WeatherAppModule instance,
      WeatherDb db) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherApiDao$app_release(db));
  }
}
