/*
 * Builds HotLocationViewModel objects for Dagger from three providers: the Application, the
 * LocateRepository and the WeatherApiRepository. get() reads each provider once per call and
 * forwards the three values to newInstance, which calls the constructor directly. create() and
 * newInstance are the static entry points for callers that want the factory itself or a single
 * object.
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
public final class HotLocationViewModel_Factory implements Factory<HotLocationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  public HotLocationViewModel_Factory(Provider<Application> appProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    this.appProvider = appProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public HotLocationViewModel get() {
    // The arguments go in the constructor's order: app, then locateRepository, then apiRepository.
    // Providers are read on every call, so each get() builds a fresh view model.
    return newInstance(appProvider.get(), locateRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static HotLocationViewModel_Factory create(Provider<Application> appProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider) {
    return new HotLocationViewModel_Factory(appProvider, locateRepositoryProvider, apiRepositoryProvider);
  }

  public static HotLocationViewModel newInstance(Application app,
      LocateRepository locateRepository, WeatherApiRepository apiRepository) {
    // If the constructor's parameters change, this call and the provider fields must change with
    // it.
    return new HotLocationViewModel(app, locateRepository, apiRepository);
  }
}
