/*
 * Declares an entry point installed in Hilt's fragment component; its single method takes a
 * MainDrawerFragment and injects that fragment's dependencies from the component.
 */
package com.weather.live.ui.home.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainDrawerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainDrawerFragment_GeneratedInjector {
  void injectMainDrawerFragment(MainDrawerFragment mainDrawerFragment);
}
