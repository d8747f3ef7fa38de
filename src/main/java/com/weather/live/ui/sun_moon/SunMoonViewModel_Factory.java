/*
 * Builds SunMoonViewModel instances for Dagger from just two providers, the application and the
 * weather API repository. get() resolves both on every call and forwards them to the static
 * newInstance, which can also be called directly.
 */
package com.weather.live.ui.sun_moon;

import android.app.Application;

import com.weather.live.WeatherApiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SunMoonViewModel_Factory implements Factory<SunMoonViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  public SunMoonViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  /**
   * Each call yields a new view model, with application first and repository second.
   */
  @Override
  public SunMoonViewModel get() {
    return newInstance(applicationProvider.get(), apiRepositoryProvider.get());
  }

  public static SunMoonViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    return new SunMoonViewModel_Factory(applicationProvider, apiRepositoryProvider);
  }

  /**
   * Hands both arguments to the constructor unchanged.
   */
  public static SunMoonViewModel newInstance(Application application,
      WeatherApiRepository apiRepository) {
    return new SunMoonViewModel(application, apiRepository);
  }
}
