/*
 * Provides the String that LocaltionViewModel_HiltModules.KeyModule returns, qualified as an entry
 * of Hilt's view-model key set; get() delegates to the static provide(), and create() always
 * returns the same factory object.
 */
package com.weather.live.ui.locatemanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LocaltionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocaltionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the key module yields null.
    return Preconditions.checkNotNullFromProvides(LocaltionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the JVM creates this instance once, when create() first touches
     * InstanceHolder.
     */
    private static final LocaltionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocaltionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
