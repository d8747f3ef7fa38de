/*
 * Declares a Hilt entry point for the activity component; its one method fills the injected fields
 * of a SearchCityActivity when that activity is attached.
 */
package com.weather.live.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchCityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchCityActivity_GeneratedInjector {
  void injectSearchCityActivity(SearchCityActivity searchCityActivity);
}
