/*
 * Declares an entry point installed in Hilt's activity component; injectLocationManagerActivity
 * receives a LocationManagerActivity and has the component inject that activity's dependencies.
 */
package com.weather.live.ui.locatemanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocationManagerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LocationManagerActivity_GeneratedInjector {
  void injectLocationManagerActivity(LocationManagerActivity locationManagerActivity);
}
