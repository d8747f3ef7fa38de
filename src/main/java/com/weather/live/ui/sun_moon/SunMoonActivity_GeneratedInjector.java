/*
 * Declares a Hilt entry point for the activity component; its one method fills the injected fields
 * of a SunMoonActivity when that activity is attached.
 */
package com.weather.live.ui.sun_moon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SunMoonActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SunMoonActivity_GeneratedInjector {
  void injectSunMoonActivity(SunMoonActivity sunMoonActivity);
}
