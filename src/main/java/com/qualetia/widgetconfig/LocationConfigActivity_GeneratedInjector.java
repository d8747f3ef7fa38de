/*
 * Hilt entry point installed in ActivityComponent; Hilt_LocationConfigActivity casts its component
 * to this interface and calls injectLocationConfigActivity once, guarded by its injected flag.
 */
package com.qualetia.widgetconfig;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocationConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LocationConfigActivity_GeneratedInjector {
  void injectLocationConfigActivity(LocationConfigActivity locationConfigActivity);
}
