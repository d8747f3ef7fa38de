/*
 * Declares a Hilt entry point for the fragment component; its one method fills the injected fields
 * of a SunMoonFragment when that fragment is attached.
 */
package com.weather.live.ui.sun_moon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SunMoonFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SunMoonFragment_GeneratedInjector {
  void injectSunMoonFragment(SunMoonFragment sunMoonFragment);
}
