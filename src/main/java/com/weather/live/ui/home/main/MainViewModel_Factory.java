/*
 * Builds MainViewModel instances for Dagger from three providers held since construction: get()
 * pulls an Application, a FirebaseRepository and a LocateRepository from them and passes the
 * values to newInstance, which calls the constructor. create() is the static way to obtain a
 * factory, and newInstance can be called directly when the three values are already at hand.
 */
package com.weather.live.ui.home.main;

import android.app.Application;

import com.weather.live.FirebaseRepository;
import com.weather.live.LocateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<LocateRepository> locateRepositoryProvider;

  public MainViewModel_Factory(Provider<Application> appProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    this.appProvider = appProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.locateRepositoryProvider = locateRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are queried left to right on every call, and the factory keeps no instance, so
    // each call constructs a new MainViewModel.
    return newInstance(appProvider.get(), firebaseRepositoryProvider.get(), locateRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Application> appProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<LocateRepository> locateRepositoryProvider) {
    return new MainViewModel_Factory(appProvider, firebaseRepositoryProvider, locateRepositoryProvider);
  }

  public static MainViewModel newInstance(Application app,
      FirebaseRepository firebaseRepository, LocateRepository locateRepository) {
    return new MainViewModel(app, firebaseRepository, locateRepository);
  }
}
