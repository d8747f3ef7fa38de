/*
 * Builds SearchMapViewModel instances for Dagger from three providers: the application, the locate
 * repository and the weather API repository. Instances come either through get(), which resolves
 * the providers on each call, or through the static newInstance when the caller already holds the
 * dependencies.
 */
package com.weather.live.ui.search;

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
public final class SearchMapViewModel_Factory implements Factory<SearchMapViewModel> {
  private final Provider<Application> applicatonProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  private final Provider<WeatherApiRepository> weatherApiRepositoryProvider;

  public SearchMapViewModel_Factory(Provider<Application> applicatonProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider) {
    this.applicatonProvider = applicatonProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
    this.weatherApiRepositoryProvider = weatherApiRepositoryProvider;
  }

  /**
   * Each call asks every provider again, so each call yields a new view model. Arguments follow
   * the constructor's order: application, locate repository, then weather repository.
   */
  @Override
  public SearchMapViewModel get() {
    return newInstance(applicatonProvider.get(), locateRepositoryProvider.get(), weatherApiRepositoryProvider.get());
  }

  public static SearchMapViewModel_Factory create(Provider<Application> applicatonProvider,
      Provider<LocateRepository> locateRepositoryProvider,
      Provider<WeatherApiRepository> weatherApiRepositoryProvider) {
    return new SearchMapViewModel_Factory(applicatonProvider, locateRepositoryProvider, weatherApiRepositoryProvider);
  }

  /**
   * Hands the arguments to the constructor unchanged and in the same order.
   */
  public static SearchMapViewModel newInstance(Application applicaton,
      LocateRepository locateRepository, WeatherApiRepository weatherApiRepository) {
    return new SearchMapViewModel(applicaton, locateRepository, weatherApiRepository);
  }
}
