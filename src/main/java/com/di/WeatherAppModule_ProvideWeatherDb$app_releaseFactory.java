/*
 * Provides WeatherDb from WeatherAppModule using a Context whose binding the class metadata marks
 * as ApplicationContext-qualified. get() resolves the Context, then the static helper calls the
 * module and converts a null result into a NullPointerException. Only the module and the Context
 * provider are stored, so every get() reaches the module again.
 */
package com.di;

import android.content.Context;

import com.weather.live.domain.WeatherDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WeatherAppModule_ProvideWeatherDb$app_releaseFactory implements Factory<WeatherDb> {
  private final WeatherAppModule module;

  private final Provider<Context> contextProvider;

  public WeatherAppModule_ProvideWeatherDb$app_releaseFactory(WeatherAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherDb get() {
    return provideWeatherDb$app_release(module, contextProvider.get());
  }

  public static WeatherAppModule_ProvideWeatherDb$app_releaseFactory create(WeatherAppModule module,
      Provider<Context> contextProvider) {
    return new WeatherAppModule_ProvideWeatherDb$app_releaseFactory(module, contextProvider);
  }

  /**
   * Being static, this can build the database from a module and a Context directly, without a
   * Provider.
   */
  public static WeatherDb provideWeatherDb$app_release(WeatherAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherDb$app_release(context));
  }
}
