/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method fills the
 * injected members of a HourlyForecastFragment instance.
 */
package com.weather.live.ui.forecast.hourly;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HourlyForecastFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HourlyForecastFragment_GeneratedInjector {
    void injectHourlyForecastFragment(HourlyForecastFragment hourlyForecastFragment);
}
