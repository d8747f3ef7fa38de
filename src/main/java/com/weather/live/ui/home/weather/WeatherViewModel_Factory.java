/*
 * Supplies WeatherViewModel instances to Dagger by combining an Application, a
 * WeatherApiRepository and a LocateRepository. The three providers are fixed at construction;
 * get() reads one value from each and hands them to newInstance, which invokes the view model's
 * constructor in that same order. create() wraps the providers in a new factory, and newInstance
 * serves callers that already hold the dependencies.
 */
package com.weather.live.ui.home.weather;

import android.app.Application;

import com.weather.live.LocateRepository;
import com.weather.live.WeatherApiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> weatherApiRepositoryProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public WeatherViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.weatherApiRepositoryProvider = weatherApiRepositoryProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    // Each call reads all three providers in argument order and constructs a fresh
    // WeatherViewModel, since the factory stores no result.
    return newInstance(applicationProvider.get(), weatherApiRepositoryProvider.get(), locateRepositoryProvider.get());
  }

  public static WeatherViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new WeatherViewModel_Factory(applicationProvider, weatherApiRepositoryProvider, locateRepositoryProvider);
  }

  public static WeatherViewModel newInstance(Application application,
      WeatherApiRepository weatherApiRepository, LocateRepository locateRepository) {
    return new WeatherViewModel(application, weatherApiRepository, locateRepository);
  }
}
