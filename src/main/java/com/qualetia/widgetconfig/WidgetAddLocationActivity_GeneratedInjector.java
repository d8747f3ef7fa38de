/*
 * Hilt entry point in ActivityComponent; Hilt_WidgetAddLocationActivity casts its component to it
 * and calls injectWidgetAddLocationActivity once, when the activity's context becomes available.
 */
package com.qualetia.widgetconfig;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WidgetAddLocationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WidgetAddLocationActivity_GeneratedInjector {
  void injectWidgetAddLocationActivity(WidgetAddLocationActivity widgetAddLocationActivity);
}
