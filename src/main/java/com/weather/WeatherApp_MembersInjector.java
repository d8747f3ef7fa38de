/*
 * Fills two fields of WeatherApp, a FirebaseRepository and a HiltWorkerFactory, from providers
 * handed to it at construction. The fields are assigned directly, so WeatherApp must declare them
 * non-private and visible within this package.
 */
package com.weather;

import androidx.hilt.work.HiltWorkerFactory;

import com.weather.live.FirebaseRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WeatherApp_MembersInjector implements MembersInjector<WeatherApp> {
  /**
   * Providers are stored instead of values so each dependency is resolved only when injectMembers
   * runs.
   */
  private final Provider<FirebaseRepository> firebaseConfigRepositoryProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public WeatherApp_MembersInjector(
      Provider<FirebaseRepository> firebaseConfigRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.firebaseConfigRepositoryProvider = firebaseConfigRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<WeatherApp> create(
      Provider<FirebaseRepository> firebaseConfigRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new WeatherApp_MembersInjector(firebaseConfigRepositoryProvider, workerFactoryProvider);
  }

  /**
   * Calls get() once per provider per injection, setting the repository before the worker factory.
   */
  @Override
  public void injectMembers(WeatherApp instance) {
    injectFirebaseConfigRepository(instance, firebaseConfigRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Static so a caller already holding a repository can set this one field without a provider.
   */
  @InjectedFieldSignature("com.weather.WeatherApp.firebaseConfigRepository")
  public static void injectFirebaseConfigRepository(WeatherApp instance,
      FirebaseRepository firebaseConfigRepository) {
    instance.firebaseConfigRepository = firebaseConfigRepository;
  }

  @InjectedFieldSignature("com.weather.WeatherApp.workerFactory")
  public static void injectWorkerFactory(WeatherApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
