package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.weather.live.ui.search.SearchViewModel_HiltModules.KeyModule"
)
public class _com_weather_live_ui_search_SearchViewModel_HiltModules_KeyModule {
}
