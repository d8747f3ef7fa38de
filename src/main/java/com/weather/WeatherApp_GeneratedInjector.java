/*
 * Declares a Hilt entry point on the singleton component, through which the component injects a
 * WeatherApp instance.
 */
package com.weather;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WeatherApp.class
)
@InstallIn({ SingletonComponent.class })
@GeneratedEntryPoint
public interface WeatherApp_GeneratedInjector {
  // Fills the given instance's injected members from singleton-scoped bindings.
  void injectWeatherApp(WeatherApp weatherApp);
}
