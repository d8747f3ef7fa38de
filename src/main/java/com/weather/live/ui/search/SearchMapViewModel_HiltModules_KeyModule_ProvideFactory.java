/*
 * Supplies, as a Dagger factory, the string key that KeyModule.provide returns for
 * SearchMapViewModel, qualified as part of Hilt's view-model key set.
 */
package com.weather.live.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SearchMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module returns null, so a null key is never passed on.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchMapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless instance, created lazily the first time create() is called.
   */
  private static final class InstanceHolder {
    private static final SearchMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
