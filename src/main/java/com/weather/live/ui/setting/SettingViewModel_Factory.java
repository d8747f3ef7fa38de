/*
 * Builds SettingViewModel instances for Dagger from providers of the application, the weather API
 * repository and the locate repository. get() resolves all three providers on every call and
 * passes them to the static newInstance, which callers holding the dependencies can use directly.
 */
package com.weather.live.ui.setting;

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
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the WeatherApiRepository that becomes the view model's second constructor argument.
   */
  private final Provider<WeatherApiRepository> weatherApiServiceProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public SettingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiServiceProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.weatherApiServiceProvider = weatherApiServiceProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  /**
   * Asks each provider again per call, so every call returns a new view model built with
   * application, weather repository, then locate repository.
   */
  @Override
  public SettingViewModel get() {
    return newInstance(applicationProvider.get(), weatherApiServiceProvider.get(), locateRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> weatherApiServiceProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new SettingViewModel_Factory(applicationProvider, weatherApiServiceProvider, locateRepositoryProvider);
  }

  /**
   * Forwards the arguments to the constructor unchanged and in the same order.
   */
  public static SettingViewModel newInstance(Application application,
      WeatherApiRepository weatherApiService, LocateRepository locateRepository) {
    return new SettingViewModel(application, weatherApiService, locateRepository);
  }
}
