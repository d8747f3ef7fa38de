/*
 * Declares a Hilt entry point, installed in the fragment component, whose one method fills the
 * injected members of a DailyCalendarFragment.
 */
package com.weather.live.ui.forecast.daily;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DailyCalendarFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DailyCalendarFragment_GeneratedInjector {
    void injectDailyCalendarFragment(DailyCalendarFragment dailyCalendarFragment);
}
