/*
 * Supplies a FirebaseRemoteConfig to the injection graph by passing a Context to
 * WeatherAppModule.provideFirebaseRemoteConfig$app_release. The Context comes from a provider
 * whose binding the class metadata records as ApplicationContext-qualified. get() fetches that
 * Context and calls the static helper, which turns a null result into a NullPointerException. The
 * factory holds no instance of its own, so every get() asks the module again; the singleton scope
 * appears here only as metadata.
 */
package com.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory implements Factory<FirebaseRemoteConfig> {
  private final WeatherAppModule module;

  private final Provider<Context> contextProvider;

  public WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory(WeatherAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // The Context provider is queried on each call, not when the factory is constructed.
    return provideFirebaseRemoteConfig$app_release(module, contextProvider.get());
  }

  public static WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory create(
      WeatherAppModule module, Provider<Context> contextProvider) {
    return new WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory(module, contextProvider);
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig$app_release(
      WeatherAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig$app_release(context));
  }
}
