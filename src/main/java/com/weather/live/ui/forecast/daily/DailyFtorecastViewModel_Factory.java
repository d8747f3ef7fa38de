/*
 * Builds DailyFtorecastViewModel objects for Dagger. The factory keeps providers for the
 * Application and the WeatherApiRepository. Each get() call takes one value from each provider and
 * passes both to newInstance, which calls the view model constructor.
 */
package com.weather.live.ui.forecast.daily;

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
public final class DailyFtorecastViewModel_Factory implements Factory<DailyFtorecastViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  public DailyFtorecastViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public DailyFtorecastViewModel get() {
    // The providers are read on every call, not when the factory is built, so each get() returns a
    // new view model made from whatever the providers return at that moment.
    return newInstance(applicationProvider.get(), apiRepositoryProvider.get());
  }

  public static DailyFtorecastViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    return new DailyFtorecastViewModel_Factory(applicationProvider, apiRepositoryProvider);
  }

  public static DailyFtorecastViewModel newInstance(Application application,
      WeatherApiRepository apiRepository) {
    return new DailyFtorecastViewModel(application, apiRepository);
  }
}
