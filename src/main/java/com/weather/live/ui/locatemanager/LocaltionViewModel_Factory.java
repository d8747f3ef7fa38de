/*
 * Creates LocaltionViewModel instances for Dagger from an Application, a LocateRepository and a
 * WeatherApiRepository. Providers for all three are stored at construction; get() reads each once
 * and forwards the values to newInstance, which calls the view model's constructor with the locate
 * repository before the API repository. create() builds a factory from providers, and newInstance
 * can be used directly when the dependencies already exist.
 */
package com.weather.live.ui.locatemanager;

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
public final class LocaltionViewModel_Factory implements Factory<LocaltionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  public LocaltionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public LocaltionViewModel get() {
    // No instance is kept between calls, so every get() queries the three providers again and
    // builds a new view model.
    return newInstance(applicationProvider.get(), locateRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static LocaltionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    return new LocaltionViewModel_Factory(applicationProvider, locateRepositoryProvider, apiRepositoryProvider);
  }

  public static LocaltionViewModel newInstance(Application application,
      LocateRepository locateRepository, WeatherApiRepository apiRepository) {
    return new LocaltionViewModel(application, locateRepository, apiRepository);
  }
}
