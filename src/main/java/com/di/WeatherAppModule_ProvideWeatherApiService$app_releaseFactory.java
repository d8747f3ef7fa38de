/*
 * Supplies WeatherApiService by passing a HeaderApiInterceptor to
 * WeatherAppModule.provideWeatherApiService$app_release. get() resolves the interceptor first,
 * then the static helper calls the module and throws NullPointerException if it returns null. The
 * factory stores no service, so repeated get() calls invoke the module each time.
 */
package com.di;

import com.service.weather.api.WeatherApiService;
import com.weather.live.domain.HeaderApiInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WeatherAppModule_ProvideWeatherApiService$app_releaseFactory implements Factory<WeatherApiService> {
  private final WeatherAppModule module;

  /**
   * This provider is consulted only inside get(), so constructing the factory builds no
   * interceptor; the module receives a freshly resolved interceptor on each call.
   */
  private final Provider<HeaderApiInterceptor> oauthInterceptorProvider;

  public WeatherAppModule_ProvideWeatherApiService$app_releaseFactory(WeatherAppModule module,
      Provider<HeaderApiInterceptor> oauthInterceptorProvider) {
    this.module = module;
    this.oauthInterceptorProvider = oauthInterceptorProvider;
  }

  @Override
  public WeatherApiService get() {
    return provideWeatherApiService$app_release(module, oauthInterceptorProvider.get());
  }

  public static WeatherAppModule_ProvideWeatherApiService$app_releaseFactory create(
      WeatherAppModule module, Provider<HeaderApiInterceptor> oauthInterceptorProvider) {
    return new WeatherAppModule_ProvideWeatherApiService$app_releaseFactory(module, oauthInterceptorProvider);
  }

  public static WeatherApiService provideWeatherApiService$app_release(WeatherAppModule instance,
      HeaderApiInterceptor oauthInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherApiService$app_release(oauthInterceptor));
  }
}
