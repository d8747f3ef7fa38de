/*
 * Declares an entry point installed in Hilt's fragment component; calling
 * injectLocalManagerFragment with a LocalManagerFragment lets the component inject that fragment's
 * dependencies.
 */
package com.weather.live.ui.locatemanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocalManagerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LocalManagerFragment_GeneratedInjector {
  void injectLocalManagerFragment(LocalManagerFragment localManagerFragment);
}
