/*
 * Declares a Hilt entry point in the fragment component whose one method injects the dependencies
 * of a LocationTipFragment instance.
 */
package com.weather.live.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LocationTipFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LocationTipFragment_GeneratedInjector {
    void injectLocationTipFragment(LocationTipFragment locationTipFragment);
}
