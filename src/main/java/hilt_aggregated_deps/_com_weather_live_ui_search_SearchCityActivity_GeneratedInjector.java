package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.weather.live.ui.search.SearchCityActivity_GeneratedInjector"
)
public class _com_weather_live_ui_search_SearchCityActivity_GeneratedInjector {
}
