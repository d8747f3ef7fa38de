/*
 * Builds SearchViewModel instances for Dagger from providers of the application, the weather API
 * repository and the locate repository. get() resolves every provider on each call and forwards
 * the results to the static newInstance, which can also be called directly with ready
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
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WeatherApiRepository> apiRepositoryProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  /**
   * Each call creates a new view model. The order here is application, weather repository, locate
   * repository, which differs from the search-map factory above.
   */
  @Override
  public SearchViewModel get() {
    return newInstance(applicationProvider.get(), apiRepositoryProvider.get(), locateRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WeatherApiRepository> apiRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new SearchViewModel_Factory(applicationProvider, apiRepositoryProvider, locateRepositoryProvider);
  }

  /**
   * Arguments reach the constructor unchanged; the two repository types differ, so swapping them
   * would not compile.
   */
  public static SearchViewModel newInstance(Application application,
      WeatherApiRepository apiRepository, LocateRepository locateRepository) {
    return new SearchViewModel(application, apiRepository, locateRepository);
  }
}
