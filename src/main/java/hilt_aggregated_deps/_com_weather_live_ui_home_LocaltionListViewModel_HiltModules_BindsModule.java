package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.weather.live.ui.home.LocaltionListViewModel_HiltModules.BindsModule"
)
public class _com_weather_live_ui_home_LocaltionListViewModel_HiltModules_BindsModule {
}
