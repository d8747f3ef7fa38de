/*
 * Builds LocaltionListViewModel objects for Dagger from three providers: the Application, the
 * WeatherApiRepository and the LocateRepository. get() reads each provider once per call and
 * forwards the values to newInstance, which calls the constructor directly. create() and
 * newInstance are static entry points for code that needs the factory itself or just one object.
 */
package com.weather.live.ui.home;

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
public final class LocaltionListViewModel_Factory implements Factory<LocaltionListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public LocaltionListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  @Override
  public LocaltionListViewModel get() {
    // The order here is application, apiRepository, then locateRepository, which differs from
    // HotLocationViewModel_Factory; both repositories are distinct types, so a swap would not
    // compile. Each call builds a fresh view model.
    return newInstance(applicationProvider.get(), apiRepositoryProvider.get(), locateRepositoryProvider.get());
  }

  public static LocaltionListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new LocaltionListViewModel_Factory(applicationProvider, apiRepositoryProvider, locateRepositoryProvider);
  }

  public static LocaltionListViewModel newInstance(Application application,
      WeatherApiRepository apiRepository, LocateRepository locateRepository) {
    // If the constructor's parameters change, this call, the fields and create() must change
    // together.
    return new LocaltionListViewModel(application, apiRepository, locateRepository);
  }
}
