/*
 * Declares an entry point in Hilt's fragment component; passing a RainRadarFragment to
 * injectRainRadarFragment makes the component inject that fragment's dependencies.
 */
package com.weather.live.ui.map;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RainRadarFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RainRadarFragment_GeneratedInjector {
  void injectRainRadarFragment(RainRadarFragment rainRadarFragment);
}
