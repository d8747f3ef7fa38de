/*
 * Declares a Hilt entry point, installed in the activity component, whose single method fills the
 * injected members of a DailyForecastActivity instance.
 */
package com.weather.live.ui.forecast.daily;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DailyForecastActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DailyForecastActivity_GeneratedInjector {
    void injectDailyForecastActivity(DailyForecastActivity dailyForecastActivity);
}
