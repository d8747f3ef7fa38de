/*
 * Declares the app's Dagger component tree: a @Singleton root component with child components for
 * services, retained activity state, activities, view models, fragments, plain views and views
 * inside fragments. Each nested builder module lists one child in its subcomponents attribute and
 * binds that child's Builder to the matching Hilt builder interface, so the component that
 * installs the module can create the child on demand. The chain runs SingletonC to ServiceC and
 * ActivityRetainedC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and
 * ViewC, and FragmentC to ViewWithFragmentC. The injector interfaces a component implements decide
 * which Android classes it can inject members into.
 */
package com.weather;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.qualetia.widgetconfig.LocationConfigActivity_GeneratedInjector;
import com.qualetia.widgetconfig.WidgetAddLocationActivity_GeneratedInjector;
import com.qualetia.widgetconfig.WidgetsViewModel_HiltModules;
import com.di.WeatherAppModule;
import com.weather.live.ui.LocationTipFragment_GeneratedInjector;
import com.weather.live.ui.forecast.daily.DailyCalendarFragment_GeneratedInjector;
import com.weather.live.ui.forecast.daily.DailyForecastActivity_GeneratedInjector;
import com.weather.live.ui.forecast.daily.DailyForecastFragment_GeneratedInjector;
import com.weather.live.ui.forecast.daily.DailyFtorecastViewModel_HiltModules;
import com.weather.live.ui.forecast.hourly.HourlyForecastActivity_GeneratedInjector;
import com.weather.live.ui.forecast.hourly.HourlyForecastFragment_GeneratedInjector;
import com.weather.live.ui.forecast.hourly.HourlyForecastViewModel_HiltModules;
import com.weather.live.ui.home.HotLocationViewModel_HiltModules;
import com.weather.live.ui.home.HotLocationsFragment_GeneratedInjector;
import com.weather.live.ui.home.LandscapThemeBgFragment_GeneratedInjector;
import com.weather.live.ui.home.LocalListFragment_GeneratedInjector;
import com.weather.live.ui.home.LocaltionListViewModel_HiltModules;
import com.weather.live.ui.home.SettingDialogFragment_GeneratedInjector;
import com.weather.live.ui.home.main.HomeActivity_GeneratedInjector;
import com.weather.live.ui.home.main.HomeFragment_GeneratedInjector;
import com.weather.live.ui.home.main.MainDrawerFragment_GeneratedInjector;
import com.weather.live.ui.home.main.MainViewModel_HiltModules;
import com.weather.live.ui.home.main.SplashFragment_GeneratedInjector;
import com.weather.live.ui.home.weather.WeatherFragment_GeneratedInjector;
import com.weather.live.ui.home.weather.WeatherViewModel_HiltModules;
import com.weather.live.ui.locatemanager.LocalManagerFragment_GeneratedInjector;
import com.weather.live.ui.locatemanager.LocaltionViewModel_HiltModules;
import com.weather.live.ui.locatemanager.LocationManagerActivity_GeneratedInjector;
import com.weather.live.ui.map.MapActivity_GeneratedInjector;
import com.weather.live.ui.map.MapFragment_GeneratedInjector;
import com.weather.live.ui.map.MapViewModel_HiltModules;
import com.weather.live.ui.map.RainRadarFragment_GeneratedInjector;
import com.weather.live.ui.map.RainRadarViewModel_HiltModules;
import com.weather.live.ui.search.SearchCityActivity_GeneratedInjector;
import com.weather.live.ui.search.SearchMapActivity_GeneratedInjector;
import com.weather.live.ui.search.SearchMapViewModel_HiltModules;
import com.weather.live.ui.search.SearchViewModel_HiltModules;
import com.weather.live.ui.setting.SettingActivity_GeneratedInjector;
import com.weather.live.ui.setting.SettingFragment_GeneratedInjector;
import com.weather.live.ui.setting.SettingViewModel_HiltModules;
import com.weather.live.ui.sun_moon.SunMoonActivity_GeneratedInjector;
import com.weather.live.ui.sun_moon.SunMoonFragment_GeneratedInjector;
import com.weather.live.ui.sun_moon.SunMoonViewModel_HiltModules;
import com.work.AlertNotificationWorker_HiltModule;
import com.work.CalendarWidgetUpdateWorker_HiltModule;
import com.work.LocationPushWorker_HiltModule;
import com.work.RemoteUpdateWorker_HiltModule;
import com.work.WidgetsUpdateWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class WeatherApp_HiltComponents {
  /**
   * The private constructor means the class is never instantiated; it only groups the nested
   * modules and components.
   */
  private WeatherApp_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ServiceC hangs off SingletonC; ServiceComponentManager reaches its builder through the
   * ServiceComponentBuilderEntryPoint that SingletonC implements.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each ActivityC is created from a retained component and can
   * use its bindings; ActivityComponentManager gets the builder via
   * ActivityComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ViewModelC is also a child of ActivityRetainedC, so view model dependencies can draw on
   * retained-scope bindings but not on activity- or fragment-scope ones.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, making each FragmentC a child of its host activity's component.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC too, so ViewC serves views whose nearest Hilt host is an activity
   * rather than a fragment.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by FragmentC, so ViewWithFragmentC can see both fragment and activity bindings.
   */
  @dagger.Module(
      subcomponents = WeatherApp_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component that lives for the whole process. ApplicationContextModule supplies the
   * application context, the five worker modules together with HiltWrapper_WorkerFactoryModule
   * feed the worker factories that HiltWorkerFactory looks up, and WeatherAppModule adds the app's
   * own bindings. Implementing WeatherApp_GeneratedInjector is what lets the application object
   * receive its fields through WeatherApp_MembersInjector. The entry point interfaces let Hilt's
   * managers fetch the retained-activity and service builders from this component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          AlertNotificationWorker_HiltModule.class,
          CalendarWidgetUpdateWorker_HiltModule.class,
          LocationPushWorker_HiltModule.class,
          RemoteUpdateWorker_HiltModule.class,
          WidgetsUpdateWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          WeatherAppModule.class,
          WeatherApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          WeatherApp_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements WeatherApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Extending ServiceComponentBuilder is what allows ServiceCBuilderModule to bind this Builder
     * under that type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Implements member injectors for eleven activities; an activity missing from this list cannot
   * be injected through this component. The two DefaultViewModelFactories and HiltViewModelFactory
   * entry points supply the factory that activities use to create Hilt view models, and the
   * remaining entry points expose the fragment and view builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          WeatherApp_HiltComponents.FragmentCBuilderModule.class,
          WeatherApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements LocationConfigActivity_GeneratedInjector,
      WidgetAddLocationActivity_GeneratedInjector,
      DailyForecastActivity_GeneratedInjector, HourlyForecastActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector, LocationManagerActivity_GeneratedInjector,
      MapActivity_GeneratedInjector, SearchCityActivity_GeneratedInjector,
      SearchMapActivity_GeneratedInjector, SettingActivity_GeneratedInjector,
      SunMoonActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each KeyModule here contributes one view model's key to the set that HiltViewModelFactory
   * checks to decide whether a requested view model is Hilt-built; the fourteen view models listed
   * here are the same fourteen whose BindsModule appears in ViewModelC, and the two lists are read
   * together. The lifecycle module supplies the retained lifecycle object that retained-scope code
   * can observe.
   */
  @Subcomponent(
      modules = {
          DailyFtorecastViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HotLocationViewModel_HiltModules.KeyModule.class,
          HourlyForecastViewModel_HiltModules.KeyModule.class,
          LocaltionListViewModel_HiltModules.KeyModule.class,
          LocaltionViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          RainRadarViewModel_HiltModules.KeyModule.class,
          SearchMapViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SunMoonViewModel_HiltModules.KeyModule.class,
          WeatherApp_HiltComponents.ActivityCBuilderModule.class,
          WeatherApp_HiltComponents.ViewModelCBuilderModule.class,
          WeatherViewModel_HiltModules.KeyModule.class,
          WidgetsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder reached through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint on
    // SingletonC.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          DailyFtorecastViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HotLocationViewModel_HiltModules.BindsModule.class,
          HourlyForecastViewModel_HiltModules.BindsModule.class,
          LocaltionListViewModel_HiltModules.BindsModule.class,
          LocaltionViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          RainRadarViewModel_HiltModules.BindsModule.class,
          SearchMapViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SunMoonViewModel_HiltModules.BindsModule.class,
          WeatherViewModel_HiltModules.BindsModule.class,
          WidgetsViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder bound by ViewModelCBuilderModule to ViewModelComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements member injectors for seventeen fragments. FragmentEntryPoint supplies the
   * fragment-level view model factory, and the view-with-fragment entry point lets views inside
   * these fragments build their own child component.
   */
  @Subcomponent(
      modules = {
          WeatherApp_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements LocationTipFragment_GeneratedInjector,
      DailyCalendarFragment_GeneratedInjector, DailyForecastFragment_GeneratedInjector,
      HourlyForecastFragment_GeneratedInjector, HotLocationsFragment_GeneratedInjector,
      LandscapThemeBgFragment_GeneratedInjector, LocalListFragment_GeneratedInjector,
      SettingDialogFragment_GeneratedInjector, HomeFragment_GeneratedInjector,
      MainDrawerFragment_GeneratedInjector, SplashFragment_GeneratedInjector,
      WeatherFragment_GeneratedInjector, LocalManagerFragment_GeneratedInjector,
      MapFragment_GeneratedInjector, RainRadarFragment_GeneratedInjector,
      SettingFragment_GeneratedInjector, SunMoonFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
