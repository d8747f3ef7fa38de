/*
 * Supplies the String key that KeyModule provides for HourlyForecastViewModel, bound under the
 * HiltViewModelMap.KeySet qualifier; get() and provide() both return it after a null check.
 */
package com.weather.live.ui.forecast.hourly;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded; the factory has no
    // state, so one copy serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HourlyForecastViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
