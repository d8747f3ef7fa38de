package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedRoot(
    root = "com.weather.WeatherApp",
    rootPackage = "com.weather",
    originatingRoot = "com.weather.WeatherApp",
    originatingRootPackage = "com.weather",
    rootAnnotation = HiltAndroidApp.class,
    rootSimpleNames = "WeatherApp",
    originatingRootSimpleNames = "WeatherApp"
)
public class _com_weather_WeatherApp {
}
