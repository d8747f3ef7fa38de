/*
 * Supplies the module's SPUtils: get() calls the static helper, which calls
 * WeatherAppModule.provideSPUtils$app_release with no dependencies. A null return from the module
 * is rejected with a NullPointerException.
 */
package com.di;

import com.weather.tools.commonutil.SPUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WeatherAppModule_ProvideSPUtils$app_releaseFactory implements Factory<SPUtils> {
  private final WeatherAppModule module;

  public WeatherAppModule_ProvideSPUtils$app_releaseFactory(WeatherAppModule module) {
    this.module = module;
  }

  @Override
  public SPUtils get() {
    // Nothing is cached here; each get() returns whatever the module method produces at that
    // moment.
    return provideSPUtils$app_release(module);
  }

  public static WeatherAppModule_ProvideSPUtils$app_releaseFactory create(WeatherAppModule module) {
    return new WeatherAppModule_ProvideSPUtils$app_releaseFactory(module);
  }

  public static SPUtils provideSPUtils$app_release(WeatherAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSPUtils$app_release());
  }
}
