/*
 * Builds MapViewModel instances for Dagger from an Application, a FirebaseRepository held under
 * the name remoteConfigProvider, and a SPUtils instance. get() reads one value from each stored
 * provider and passes them to newInstance, which calls the constructor in that order; create()
 * wraps providers in a new factory.
 */
package com.weather.live.ui.map;

import android.app.Application;

import com.weather.live.FirebaseRepository;
import com.weather.tools.commonutil.SPUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseRepository> remoteConfigProvider;

  private final Provider<SPUtils> sputilsProvider;

  public MapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FirebaseRepository> remoteConfigProvider, Provider<SPUtils> sputilsProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sputilsProvider = sputilsProvider;
  }

  @Override
  public MapViewModel get() {
    // Nothing is cached here, so each call queries all three providers and constructs a new
    // MapViewModel.
    return newInstance(applicationProvider.get(), remoteConfigProvider.get(), sputilsProvider.get());
  }

  public static MapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FirebaseRepository> remoteConfigProvider, Provider<SPUtils> sputilsProvider) {
    return new MapViewModel_Factory(applicationProvider, remoteConfigProvider, sputilsProvider);
  }

  public static MapViewModel newInstance(Application application, FirebaseRepository remoteConfig,
      SPUtils sputils) {
    return new MapViewModel(application, remoteConfig, sputils);
  }
}
