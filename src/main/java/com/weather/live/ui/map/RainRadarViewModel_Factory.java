/*
 * Creates RainRadarViewModel instances for Dagger from an Application and a FirebaseRepository,
 * whose provider is stored as remoteConfigProvider. get() reads both providers and hands the
 * values to newInstance, which calls the two-argument constructor; create() builds a factory from
 * the providers.
 */
package com.weather.live.ui.map;

import android.app.Application;

import com.weather.live.FirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RainRadarViewModel_Factory implements Factory<RainRadarViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseRepository> remoteConfigProvider;

  public RainRadarViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FirebaseRepository> remoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RainRadarViewModel get() {
    // A new view model is constructed on every call, because the factory holds only the providers
    // and no built instance.
    return newInstance(applicationProvider.get(), remoteConfigProvider.get());
  }

  public static RainRadarViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FirebaseRepository> remoteConfigProvider) {
    return new RainRadarViewModel_Factory(applicationProvider, remoteConfigProvider);
  }

  public static RainRadarViewModel newInstance(Application application,
      FirebaseRepository remoteConfig) {
    return new RainRadarViewModel(application, remoteConfig);
  }
}
