/*
 * Declares a Hilt entry point, installed in the activity component, whose single method fills the
 * injected members of a HourlyForecastActivity instance.
 */
package com.weather.live.ui.forecast.hourly;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HourlyForecastActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HourlyForecastActivity_GeneratedInjector {
    void injectHourlyForecastActivity(HourlyForecastActivity hourlyForecastActivity);
}
