/*
 * Declares a Hilt entry point, installed in the fragment component, whose one method fills the
 * injected members of a HotLocationsFragment.
 */
package com.weather.live.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HotLocationsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HotLocationsFragment_GeneratedInjector {
    void injectHotLocationsFragment(HotLocationsFragment hotLocationsFragment);
}
