/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method fills the
 * injected members of a DailyForecastFragment instance.
 */
package com.weather.live.ui.forecast.daily;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DailyForecastFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DailyForecastFragment_GeneratedInjector {
    void injectDailyForecastFragment(DailyForecastFragment dailyForecastFragment);
}
