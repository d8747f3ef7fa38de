package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.weather.live.ui.forecast.daily.DailyFtorecastViewModel_HiltModules.BindsModule"
)
public class _com_weather_live_ui_forecast_daily_DailyFtorecastViewModel_HiltModules_BindsModule {
}
