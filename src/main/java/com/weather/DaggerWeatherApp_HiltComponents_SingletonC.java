/*
 * Builds and wires the application's object graph. A root singleton component creates the shared
 * repositories, API service, database access and worker factories, and hands out builders for
 * nested activity-retained, activity, fragment, view, ViewModel and service components. Every root
 * dependency comes from an integer-switched provider class that reads the root's provider fields
 * only when get is called; singleton-scoped results are wrapped so one instance is kept per root.
 * The root can only be made through Builder, whose build runs initialize before any provider is
 * reachable. Nested components hold references to their ancestors and reach the root providers
 * through them; the ViewModel component turns those into new ViewModels looked up by class name.
 */
package com.weather;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.qualetia.widgetconfig.LocationConfigActivity;
import com.qualetia.widgetconfig.WidgetAddLocationActivity;
import com.qualetia.widgetconfig.WidgetsViewModel;
import com.qualetia.widgetconfig.WidgetsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.di.WeatherAppModule;
import com.di.WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory;
import com.di.WeatherAppModule_ProvideSPUtils$app_releaseFactory;
import com.di.WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory;
import com.di.WeatherAppModule_ProvideWeatherApiService$app_releaseFactory;
import com.di.WeatherAppModule_ProvideWeatherDb$app_releaseFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.service.weather.api.WeatherApiService;
import com.weather.live.FirebaseRepository;
import com.weather.live.LocateRepository;
import com.weather.live.WeatherApiRepository;
import com.weather.live.domain.HeaderApiInterceptor;
import com.weather.live.domain.WeatherApiDao;
import com.weather.live.domain.WeatherDb;
import com.weather.live.ui.LocationTipFragment;
import com.weather.live.ui.forecast.daily.DailyCalendarFragment;
import com.weather.live.ui.forecast.daily.DailyForecastActivity;
import com.weather.live.ui.forecast.daily.DailyForecastFragment;
import com.weather.live.ui.forecast.daily.DailyFtorecastViewModel;
import com.weather.live.ui.forecast.daily.DailyFtorecastViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.forecast.hourly.HourlyForecastActivity;
import com.weather.live.ui.forecast.hourly.HourlyForecastFragment;
import com.weather.live.ui.forecast.hourly.HourlyForecastViewModel;
import com.weather.live.ui.forecast.hourly.HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.home.HotLocationViewModel;
import com.weather.live.ui.home.HotLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.home.HotLocationsFragment;
import com.weather.live.ui.home.LandscapThemeBgFragment;
import com.weather.live.ui.home.LocalListFragment;
import com.weather.live.ui.home.LocaltionListViewModel;
import com.weather.live.ui.home.LocaltionListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.home.SettingDialogFragment;
import com.weather.live.ui.home.main.HomeActivity;
import com.weather.live.ui.home.main.HomeFragment;
import com.weather.live.ui.home.main.MainDrawerFragment;
import com.weather.live.ui.home.main.MainViewModel;
import com.weather.live.ui.home.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.home.main.SplashFragment;
import com.weather.live.ui.home.weather.WeatherFragment;
import com.weather.live.ui.home.weather.WeatherViewModel;
import com.weather.live.ui.home.weather.WeatherViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.locatemanager.LocalManagerFragment;
import com.weather.live.ui.locatemanager.LocaltionViewModel;
import com.weather.live.ui.locatemanager.LocaltionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.locatemanager.LocationManagerActivity;
import com.weather.live.ui.map.MapActivity;
import com.weather.live.ui.map.MapFragment;
import com.weather.live.ui.map.MapViewModel;
import com.weather.live.ui.map.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.map.RainRadarFragment;
import com.weather.live.ui.map.RainRadarViewModel;
import com.weather.live.ui.map.RainRadarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.search.SearchCityActivity;
import com.weather.live.ui.search.SearchMapActivity;
import com.weather.live.ui.search.SearchMapViewModel;
import com.weather.live.ui.search.SearchMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.search.SearchViewModel;
import com.weather.live.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.setting.SettingActivity;
import com.weather.live.ui.setting.SettingFragment;
import com.weather.live.ui.setting.SettingViewModel;
import com.weather.live.ui.setting.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.live.ui.sun_moon.SunMoonActivity;
import com.weather.live.ui.sun_moon.SunMoonFragment;
import com.weather.live.ui.sun_moon.SunMoonViewModel;
import com.weather.live.ui.sun_moon.SunMoonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weather.tools.commonutil.SPUtils;
import com.work.AlertNotificationWorker;
import com.work.AlertNotificationWorker_AssistedFactory;
import com.work.CalendarWidgetUpdateWorker;
import com.work.CalendarWidgetUpdateWorker_AssistedFactory;
import com.work.LocationPushWorker;
import com.work.LocationPushWorker_AssistedFactory;
import com.work.RemoteUpdateWorker;
import com.work.RemoteUpdateWorker_AssistedFactory;
import com.work.WidgetsUpdateWorker;
import com.work.WidgetsUpdateWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component for the application lifetime. It owns the two modules, the memoized providers and
 * the worker factory map, and it is the parent passed to every child builder created in this
 * class.
 */
@DaggerGenerated
public final class DaggerWeatherApp_HiltComponents_SingletonC extends WeatherApp_HiltComponents.SingletonC {
  /**
   * Supplies the application Context and Application instance; root providers 1 and 7 read it, and
   * so do the ViewModel cases and ActivityCImpl, through the static provideContext and
   * provideApplication helpers.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Module instance used as the receiver of every WeatherAppModule factory call in
   * SwitchingProvider (ids 1, 4, 6, 7 and 13). Builder creates a default one when none is
   * supplied.
   */
  private final WeatherAppModule weatherAppModule;

  /**
   * Self reference given to SwitchingProvider and to the child builders, so every lookup resolves
   * against this same root instance and its memoized providers.
   */
  private final DaggerWeatherApp_HiltComponents_SingletonC singletonC = this;

  /**
   * The provider fields are assigned only in initialize, which the constructor runs, so all of
   * them are set before Builder.build returns the instance.
   */
  private Provider<HeaderApiInterceptor> headerApiInterceptorProvider;

  /**
   * Source of the FirebaseRemoteConfig passed to FirebaseRepository (id 0); through that
   * repository it also reaches WeatherApp and the main, map and rain radar ViewModels.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfig$app_releaseProvider;

  private Provider<FirebaseRepository> firebaseRepositoryProvider;

  private Provider<WeatherApiService> provideWeatherApiService$app_releaseProvider;

  /**
   * The database is only read by the DAO provider (id 6), so it is created the first time the DAO
   * is requested, not when the root is built.
   */
  private Provider<WeatherDb> provideWeatherDb$app_releaseProvider;

  private Provider<WeatherApiDao> provideWeatherApiDao$app_releaseProvider;

  /**
   * Repository shared by all five worker factories and by ten of the fourteen ViewModel cases; the
   * DoubleCheck wrapper keeps one instance per root component.
   */
  private Provider<WeatherApiRepository> weatherApiRepositoryProvider;

  /**
   * Worker assisted factories, one per worker class, each wrapped in SingleCheck and placed in the
   * worker map under the worker's full class name.
   */
  private Provider<AlertNotificationWorker_AssistedFactory> alertNotificationWorker_AssistedFactoryProvider;

  private Provider<CalendarWidgetUpdateWorker_AssistedFactory> calendarWidgetUpdateWorker_AssistedFactoryProvider;

  private Provider<LocationPushWorker_AssistedFactory> locationPushWorker_AssistedFactoryProvider;

  private Provider<RemoteUpdateWorker_AssistedFactory> remoteUpdateWorker_AssistedFactoryProvider;

  private Provider<WidgetsUpdateWorker_AssistedFactory> widgetsUpdateWorker_AssistedFactoryProvider;

  /**
   * Location repository used by nine of the ViewModel cases; it shares the API service and DAO
   * with WeatherApiRepository.
   */
  private Provider<LocateRepository> locateRepositoryProvider;

  /**
   * Built from the module alone, with no context argument; among the ViewModels only MapViewModel
   * (id 6 in that switch) reads it.
   */
  private Provider<SPUtils> provideSPUtils$app_releaseProvider;

  /**
   * Private, so the only route in is Builder.build, which guarantees a non-null context module and
   * a module instance.
   */
  private DaggerWeatherApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      WeatherAppModule weatherAppModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.weatherAppModule = weatherAppModuleParam;
    // Runs after both module fields are assigned, since providers 1, 4, 6, 7 and 13 read them;
    // creating the providers resolves nothing until the first get.
    initialize(applicationContextModuleParam, weatherAppModuleParam);

  }

  /**
   * Callers must set applicationContextModule before build, otherwise build fails its requirement
   * check.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on each call with exactly five entries; keys are full worker class names and
   * values are the memoized assisted-factory providers.
   */
  @SuppressWarnings("unchecked")
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // The raw Provider casts widen each concrete factory provider to the map's wildcard value
    // type. A worker is only reachable through its key, e.g. the key "com.work.RemoteUpdateWorker"
    // returns the provider created with id 10, so a new worker needs both a provider field and an
    // entry here.
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(5).put("com.work.AlertNotificationWorker", (Provider) alertNotificationWorker_AssistedFactoryProvider).put("com.work.CalendarWidgetUpdateWorker", (Provider) calendarWidgetUpdateWorker_AssistedFactoryProvider).put("com.work.LocationPushWorker", (Provider) locationPushWorker_AssistedFactoryProvider).put("com.work.RemoteUpdateWorker", (Provider) remoteUpdateWorker_AssistedFactoryProvider).put("com.work.WidgetsUpdateWorker", (Provider) widgetsUpdateWorker_AssistedFactoryProvider).build();
  }

  /**
   * Wraps the worker map in a HiltWorkerFactory; injectWeatherApp2 calls it once per injection, so
   * each injection gets a new factory over the same shared providers.
   */
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Assigns each provider its switch id. Because SwitchingProvider looks up fields only at get
   * time, assignment order need not follow dependency order: id 3 reads the service and DAO
   * providers, and would still work if those were assigned after it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final WeatherAppModule weatherAppModuleParam) {
    // DoubleCheck memoizes with locking, so even concurrent first calls yield one
    // FirebaseRemoteConfig per root component.
    this.provideFirebaseRemoteConfig$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(singletonC, 1));
    // The repository (id 0) reads the config provider assigned just above when first requested.
    this.firebaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRepository>(singletonC, 0));
    this.headerApiInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HeaderApiInterceptor>(singletonC, 5));
    this.provideWeatherApiService$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApiService>(singletonC, 4));
    this.provideWeatherDb$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<WeatherDb>(singletonC, 7));
    this.provideWeatherApiDao$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApiDao>(singletonC, 6));
    this.weatherApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApiRepository>(singletonC, 3));
    // SingleCheck caches the factory without locking, so a race may build two factory objects;
    // each one only delegates to the shared repository provider, so either copy creates equivalent
    // workers.
    this.alertNotificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<AlertNotificationWorker_AssistedFactory>(singletonC, 2));
    this.calendarWidgetUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CalendarWidgetUpdateWorker_AssistedFactory>(singletonC, 8));
    this.locationPushWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LocationPushWorker_AssistedFactory>(singletonC, 9));
    this.remoteUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RemoteUpdateWorker_AssistedFactory>(singletonC, 10));
    this.widgetsUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WidgetsUpdateWorker_AssistedFactory>(singletonC, 11));
    // Memoized like the other repositories, so all ViewModels built from this root share one
    // LocateRepository.
    this.locateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocateRepository>(singletonC, 12));
    this.provideSPUtils$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<SPUtils>(singletonC, 13));
  }

  /**
   * Delegates to injectWeatherApp2, which sets the app's two injected members.
   */
  @Override
  public void injectWeatherApp(WeatherApp weatherApp) {
    injectWeatherApp2(weatherApp);
  }

  /**
   * Returns no values, so this component supplies no setting for the fragment getContext option.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Each call returns a new builder bound to this root, so every retained component created from
   * it shares the singleton providers.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * The returned builder needs a Service before build; the resulting component is parented to this
   * root.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Sets the Firebase repository first, which may build FirebaseRemoteConfig and then the
   * repository through ids 1 and 0 on first use, and then a worker factory.
   */
  private WeatherApp injectWeatherApp2(WeatherApp instance) {
    WeatherApp_MembersInjector.injectFirebaseConfigRepository(instance, firebaseRepositoryProvider.get());
    // The map is built at this moment, but the assisted factories inside it are only created when
    // their SingleCheck provider is first read.
    WeatherApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  /**
   * Collects module instances before the root exists; only applicationContextModule is mandatory.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private WeatherAppModule weatherAppModule;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a missing context module fails here rather than at first use.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Null-checks the argument and then discards it; the builder keeps no field for this module
     * and build never sees it.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Same as the method above: the argument is null-checked and dropped.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Optional; if never called, build supplies a new WeatherAppModule.
     */
    public Builder weatherAppModule(WeatherAppModule weatherAppModule) {
      this.weatherAppModule = Preconditions.checkNotNull(weatherAppModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() passes the requirement check and
     * receives a default WeatherAppModule, while builder().build() fails at the check before any
     * component exists.
     */
    public WeatherApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (weatherAppModule == null) {
        this.weatherAppModule = new WeatherAppModule();
      }
      return new DaggerWeatherApp_HiltComponents_SingletonC(applicationContextModule, weatherAppModule);
    }
  }

  /**
   * One class serves every root binding: the id given in initialize selects which constructor or
   * module method get runs. Dependencies come from the root's provider fields, so scoping comes
   * from the DoubleCheck or SingleCheck wrapper around each instance, not from this class.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction; values 0 to 13 have cases, and anything else makes get throw
     * AssertionError.
     */
    private final int id;

    SwitchingProvider(DaggerWeatherApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Returns a new object on every call; caching is left to the wrapper. Trace for
     * WeatherApiRepository: id 3 reads provider 4, which reads 5 for the interceptor, then
     * provider 6, which reads 7 for the database built from the application context.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case casts its result to T unchecked; the type given at construction in initialize
      // must match what the case creates.
      switch (id) {
        case 0: // com.weather.live.FirebaseRepository 
        // Reads the memoized config provider, so this repository receives the single
        // FirebaseRemoteConfig of the root.
        return (T) new FirebaseRepository(singletonC.provideFirebaseRemoteConfig$app_releaseProvider.get());

        case 1: // com.google.firebase.remoteconfig.FirebaseRemoteConfig 
        // Takes the application context from the context module, which matches the lifetime of
        // this singleton.
        return (T) WeatherAppModule_ProvideFirebaseRemoteConfig$app_releaseFactory.provideFirebaseRemoteConfig$app_release(singletonC.weatherAppModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 2: // com.work.AlertNotificationWorker_AssistedFactory 
        // Each created worker receives the context and parameters passed to create plus the shared
        // WeatherApiRepository; ids 8 to 11 follow the same pattern for the other worker classes.
        return (T) new AlertNotificationWorker_AssistedFactory() {
          @Override
          public AlertNotificationWorker create(Context context, WorkerParameters params) {
              return new AlertNotificationWorker(context, params, singletonC.weatherApiRepositoryProvider.get());
          }
        };

        case 3: // com.weather.live.WeatherApiRepository 
        // Service and DAO come from memoized providers, so this repository and LocateRepository
        // (id 12) share the same service and DAO instances.
        return (T) new WeatherApiRepository(singletonC.provideWeatherApiService$app_releaseProvider.get(), singletonC.provideWeatherApiDao$app_releaseProvider.get());

        case 4: // com.service.weather.api.WeatherApiService 
        // Passes the memoized interceptor into the module's service factory, so the service is
        // built with the root's single interceptor.
        return (T) WeatherAppModule_ProvideWeatherApiService$app_releaseFactory.provideWeatherApiService$app_release(singletonC.weatherAppModule, singletonC.headerApiInterceptorProvider.get());

        case 5: // com.weather.live.domain.HeaderApiInterceptor 
        // Plain constructor with no dependencies.
        return (T) new HeaderApiInterceptor();

        case 6: // com.weather.live.domain.WeatherApiDao 
        // Requesting the DAO is what first creates the database through id 7.
        return (T) WeatherAppModule_ProvideWeatherApiDao$app_releaseFactory.provideWeatherApiDao$app_release(singletonC.weatherAppModule, singletonC.provideWeatherDb$app_releaseProvider.get());

        case 7: // com.weather.live.domain.WeatherDb 
        // Like id 1, built with the application context from the context module.
        return (T) WeatherAppModule_ProvideWeatherDb$app_releaseFactory.provideWeatherDb$app_release(singletonC.weatherAppModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 8: // com.work.CalendarWidgetUpdateWorker_AssistedFactory 
        return (T) new CalendarWidgetUpdateWorker_AssistedFactory() {
          @Override
          public CalendarWidgetUpdateWorker create(Context context, WorkerParameters params) {
              return new CalendarWidgetUpdateWorker(context, params, singletonC.weatherApiRepositoryProvider.get());
          }
        };

        case 9: // com.work.LocationPushWorker_AssistedFactory 
        return (T) new LocationPushWorker_AssistedFactory() {
          @Override
          public LocationPushWorker create(Context context, WorkerParameters params) {
              return new LocationPushWorker(context, params, singletonC.weatherApiRepositoryProvider.get());
          }
        };

        case 10: // com.work.RemoteUpdateWorker_AssistedFactory 
        return (T) new RemoteUpdateWorker_AssistedFactory() {
          @Override
          public RemoteUpdateWorker create(Context context, WorkerParameters params) {
              return new RemoteUpdateWorker(context, params, singletonC.weatherApiRepositoryProvider.get());
          }
        };

        case 11: // com.work.WidgetsUpdateWorker_AssistedFactory 
        return (T) new WidgetsUpdateWorker_AssistedFactory() {
          @Override
          public WidgetsUpdateWorker create(Context context, WorkerParameters params) {
              return new WidgetsUpdateWorker(context, params, singletonC.weatherApiRepositoryProvider.get());
          }
        };

        case 12: // com.weather.live.LocateRepository 
        // Same service and DAO as WeatherApiRepository, so both repositories use one API service
        // and one database access object.
        return (T) new LocateRepository(singletonC.provideWeatherApiService$app_releaseProvider.get(), singletonC.provideWeatherApiDao$app_releaseProvider.get());

        case 13: // com.weather.tools.commonutil.SPUtils 
        // Needs only the module instance; no context or other provider is read.
        return (T) WeatherAppModule_ProvideSPUtils$app_releaseFactory.provideSPUtils$app_release(singletonC.weatherAppModule);

        // Only reached with an id outside 0 to 13, which initialize never passes.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Builds one new retained component per build call, parented to the root.
   */
  private static final class ActivityRetainedCBuilder implements WeatherApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WeatherApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * The Service must be set before build.
   */
  private static final class ServiceCBuilder implements WeatherApp_HiltComponents.ServiceC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Null is rejected at once, so build only has to check that this method was called.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WeatherApp_HiltComponents.ServiceC build() {
      // Fails if service was never set; otherwise creates a component parented to the root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Builder for views attached to a fragment; it keeps the full ancestor chain so the resulting
   * component can reach singleton, retained, activity and fragment scopes.
   */
  private static final class ViewWithFragmentCBuilder implements WeatherApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Set through view; null until then, which build rejects.
     */
    private View view;

    private ViewWithFragmentCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Example: view(v).build() succeeds, while build() without a view fails the requirement check.
     */
    @Override
    public WeatherApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder, so each fragment component shares its
   * activity component and retained component.
   */
  private static final class FragmentCBuilder implements WeatherApp_HiltComponents.FragmentC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Fails without a fragment; the fragment itself is passed to the component constructor.
     */
    @Override
    public WeatherApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * For views hosted directly by an activity, without a fragment; build applies the same view
   * requirement.
   */
  private static final class ViewCBuilder implements WeatherApp_HiltComponents.ViewC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WeatherApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder, so activity components built from
   * one retained component share it.
   */
  private static final class ActivityCBuilder implements WeatherApp_HiltComponents.ActivityC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Fails without an activity; otherwise creates the component under the root and the retained
     * component.
     */
    @Override
    public WeatherApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for one ViewModel component; the SavedStateHandle is mandatory and each build makes a
   * new ViewModelCImpl.
   */
  private static final class ViewModelCBuilder implements WeatherApp_HiltComponents.ViewModelC.Builder {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Fails if savedStateHandle was never set.
     */
    @Override
    public WeatherApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Activity-scoped component; it keeps no providers of its own and resolves ViewModels by handing
   * a ViewModelC builder to the internal factory.
   */
  private static final class ActivityCImpl extends WeatherApp_HiltComponents.ActivityC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed to fragment and view builders so child components point at this exact
     * activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Bundles the Application, the ViewModel key set and a new ViewModelC builder; each call
     * rebuilds all three, including the 14-entry key set.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Adds one key from each of 14 key modules, in the same order as the 14 entries of
      // getHiltViewModelMap in ViewModelCImpl; adding a ViewModel means adding it in both places.
      return SetBuilder.<String>newSetBuilder(14).add(DailyFtorecastViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HotLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HourlyForecastViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocaltionListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocaltionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RainRadarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchMapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SunMoonViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WeatherViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WidgetsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * New builder per call, parented only to the retained component and the root, so ViewModels
     * never receive the activity component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Each fragment component built from this builder points back at this activity component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same ancestors as the fragment builder, but for views without a fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * No members are set on the activity; every activity inject method in this class has an empty
     * body.
     */
    @Override
    public void injectDailyForecastActivity(DailyForecastActivity dailyForecastActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void injectHourlyForecastActivity(HourlyForecastActivity hourlyForecastActivity) {
    }

    @Override
    public void injectLocationConfigActivity(LocationConfigActivity locationConfigActivity) {
    }

    @Override
    public void injectLocationManagerActivity(LocationManagerActivity locationManagerActivity) {
    }

    @Override
    public void injectMapActivity(MapActivity mapActivity) {
    }

    @Override
    public void injectSearchCityActivity(SearchCityActivity searchCityActivity) {
    }

    @Override
    public void injectSearchMapActivity(SearchMapActivity searchMapActivity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
    }

    @Override
    public void injectSunMoonActivity(SunMoonActivity sunMoonActivity) {
    }

    @Override
    public void injectWidgetAddLocationActivity(
        WidgetAddLocationActivity widgetAddLocationActivity) {
    }
  }

  /**
   * Fragment component; it defers ViewModel creation to its activity and only adds a builder for
   * fragment-bound views.
   */
  private static final class FragmentCImpl extends WeatherApp_HiltComponents.FragmentC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Reuses the activity's factory configuration, so fragment ViewModels resolve from the same
      // 14 keys and the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along so view components can reach all four ancestor scopes.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * No members are set; every fragment inject method below has an empty body as well.
     */
    @Override
    public void injectDailyCalendarFragment(DailyCalendarFragment dailyCalendarFragment) {
    }

    @Override
    public void injectDailyForecastFragment(DailyForecastFragment dailyForecastFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectHotLocationsFragment(HotLocationsFragment hotLocationsFragment) {
    }

    @Override
    public void injectHourlyForecastFragment(HourlyForecastFragment hourlyForecastFragment) {
    }

    @Override
    public void injectLandscapThemeBgFragment(LandscapThemeBgFragment landscapThemeBgFragment) {
    }

    @Override
    public void injectLocalListFragment(LocalListFragment localListFragment) {
    }

    @Override
    public void injectLocalManagerFragment(LocalManagerFragment localManagerFragment) {
    }

    @Override
    public void injectLocationTipFragment(LocationTipFragment locationTipFragment) {
    }

    @Override
    public void injectMainDrawerFragment(MainDrawerFragment mainDrawerFragment) {
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
    }

    @Override
    public void injectRainRadarFragment(RainRadarFragment rainRadarFragment) {
    }

    @Override
    public void injectSettingDialogFragment(SettingDialogFragment settingDialogFragment) {
    }

    @Override
    public void injectSettingFragment(SettingFragment settingFragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
    }

    @Override
    public void injectSunMoonFragment(SunMoonFragment sunMoonFragment) {
    }

    @Override
    public void injectWeatherFragment(WeatherFragment weatherFragment) {
    }
  }

  /**
   * Leaf component for a view inside a fragment; it stores its ancestors and exposes no bindings.
   */
  private static final class ViewWithFragmentCImpl extends WeatherApp_HiltComponents.ViewWithFragmentC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Leaf component for a view hosted directly by an activity; it stores its ancestors only.
   */
  private static final class ViewCImpl extends WeatherApp_HiltComponents.ViewC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * One instance per ViewModel creation, parented to the retained component. Its 14 providers have
   * no caching wrapper, so each get builds a new ViewModel and keeping it alive is left to the
   * ViewModel store.
   */
  private static final class ViewModelCImpl extends WeatherApp_HiltComponents.ViewModelC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each ViewModel field holds a plain SwitchingProvider, assigned in initialize.
     */
    private Provider<DailyFtorecastViewModel> dailyFtorecastViewModelProvider;

    private Provider<HotLocationViewModel> hotLocationViewModelProvider;

    private Provider<HourlyForecastViewModel> hourlyForecastViewModelProvider;

    private Provider<LocaltionListViewModel> localtionListViewModelProvider;

    private Provider<LocaltionViewModel> localtionViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<RainRadarViewModel> rainRadarViewModelProvider;

    private Provider<SearchMapViewModel> searchMapViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<SunMoonViewModel> sunMoonViewModelProvider;

    private Provider<WeatherViewModel> weatherViewModelProvider;

    private Provider<WidgetsViewModel> widgetsViewModelProvider;

    private ViewModelCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * Assigns ids 0 to 13 in the same order as the map entries and the activity's key set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.dailyFtorecastViewModelProvider = new SwitchingProvider<DailyFtorecastViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.hotLocationViewModelProvider = new SwitchingProvider<HotLocationViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.hourlyForecastViewModelProvider = new SwitchingProvider<HourlyForecastViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.localtionListViewModelProvider = new SwitchingProvider<LocaltionListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.localtionViewModelProvider = new SwitchingProvider<LocaltionViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.mapViewModelProvider = new SwitchingProvider<MapViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.rainRadarViewModelProvider = new SwitchingProvider<RainRadarViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.searchMapViewModelProvider = new SwitchingProvider<SearchMapViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.settingViewModelProvider = new SwitchingProvider<SettingViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.sunMoonViewModelProvider = new SwitchingProvider<SunMoonViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.weatherViewModelProvider = new SwitchingProvider<WeatherViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.widgetsViewModelProvider = new SwitchingProvider<WidgetsViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
    }

    /**
     * Builds a new 14-entry map per call, keyed by full ViewModel class name; e.g.
     * "com.weather.live.ui.map.MapViewModel" returns the provider with id 6.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(14).put("com.weather.live.ui.forecast.daily.DailyFtorecastViewModel", ((Provider) dailyFtorecastViewModelProvider)).put("com.weather.live.ui.home.HotLocationViewModel", ((Provider) hotLocationViewModelProvider)).put("com.weather.live.ui.forecast.hourly.HourlyForecastViewModel", ((Provider) hourlyForecastViewModelProvider)).put("com.weather.live.ui.home.LocaltionListViewModel", ((Provider) localtionListViewModelProvider)).put("com.weather.live.ui.locatemanager.LocaltionViewModel", ((Provider) localtionViewModelProvider)).put("com.weather.live.ui.home.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.weather.live.ui.map.MapViewModel", ((Provider) mapViewModelProvider)).put("com.weather.live.ui.map.RainRadarViewModel", ((Provider) rainRadarViewModelProvider)).put("com.weather.live.ui.search.SearchMapViewModel", ((Provider) searchMapViewModelProvider)).put("com.weather.live.ui.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.weather.live.ui.setting.SettingViewModel", ((Provider) settingViewModelProvider)).put("com.weather.live.ui.sun_moon.SunMoonViewModel", ((Provider) sunMoonViewModelProvider)).put("com.weather.live.ui.home.weather.WeatherViewModel", ((Provider) weatherViewModelProvider)).put("com.qualetia.widgetconfig.WidgetsViewModel", ((Provider) widgetsViewModelProvider)).build();
    }

    /**
     * Works like the root SwitchingProvider but also carries the retained and ViewModel
     * components; every case here only reads the root's providers and the application.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Example: id 5 creates a MainViewModel from the Application, the shared FirebaseRepository
       * and the shared LocateRepository, so two MainViewModels are distinct objects holding the
       * same repositories.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.weather.live.ui.forecast.daily.DailyFtorecastViewModel 
          // The common pattern: the Application from the context module plus one or more root
          // repositories.
          return (T) new DailyFtorecastViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get());

          case 1: // com.weather.live.ui.home.HotLocationViewModel 
          return (T) new HotLocationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.locateRepositoryProvider.get(), singletonC.weatherApiRepositoryProvider.get());

          case 2: // com.weather.live.ui.forecast.hourly.HourlyForecastViewModel 
          return (T) new HourlyForecastViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get());

          case 3: // com.weather.live.ui.home.LocaltionListViewModel 
          return (T) new LocaltionListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get(), singletonC.locateRepositoryProvider.get());

          case 4: // com.weather.live.ui.locatemanager.LocaltionViewModel 
          return (T) new LocaltionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.locateRepositoryProvider.get(), singletonC.weatherApiRepositoryProvider.get());

          case 5: // com.weather.live.ui.home.main.MainViewModel 
          return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.firebaseRepositoryProvider.get(), singletonC.locateRepositoryProvider.get());

          case 6: // com.weather.live.ui.map.MapViewModel 
          // The only ViewModel case that takes the SPUtils helper, alongside the Firebase
          // repository.
          return (T) new MapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.firebaseRepositoryProvider.get(), singletonC.provideSPUtils$app_releaseProvider.get());

          case 7: // com.weather.live.ui.map.RainRadarViewModel 
          return (T) new RainRadarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.firebaseRepositoryProvider.get());

          case 8: // com.weather.live.ui.search.SearchMapViewModel 
          return (T) new SearchMapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.locateRepositoryProvider.get(), singletonC.weatherApiRepositoryProvider.get());

          case 9: // com.weather.live.ui.search.SearchViewModel 
          return (T) new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get(), singletonC.locateRepositoryProvider.get());

          case 10: // com.weather.live.ui.setting.SettingViewModel 
          return (T) new SettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get(), singletonC.locateRepositoryProvider.get());

          case 11: // com.weather.live.ui.sun_moon.SunMoonViewModel 
          return (T) new SunMoonViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get());

          case 12: // com.weather.live.ui.home.weather.WeatherViewModel 
          return (T) new WeatherViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.weatherApiRepositoryProvider.get(), singletonC.locateRepositoryProvider.get());

          case 13: // com.qualetia.widgetconfig.WidgetsViewModel 
          return (T) new WidgetsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.locateRepositoryProvider.get());

          // Only reached with an id outside 0 to 13, which initialize never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Parent of activity and ViewModel components; it keeps one lifecycle object and creates
   * activity builders bound to itself.
   */
  private static final class ActivityRetainedCImpl extends WeatherApp_HiltComponents.ActivityRetainedC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Typed as Object and cast back in getActivityRetainedLifecycle; DoubleCheck keeps one
     * lifecycle object per retained component.
     */
    private Provider<Object> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast through raw Provider relies on the object from id 0 being an
      // ActivityRetainedLifecycle; the memoized provider returns the same object on every call.
      return ((Provider<ActivityRetainedLifecycle>) (Provider) lifecycleProvider).get();
    }

    /**
     * Switch with a single case: id 0 creates the lifecycle object; any other id throws
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerWeatherApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // java.lang.Object 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component: it keeps a root reference and exposes no bindings of its own.
   */
  private static final class ServiceCImpl extends WeatherApp_HiltComponents.ServiceC {
    private final DaggerWeatherApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerWeatherApp_HiltComponents_SingletonC singletonC, Service serviceParam
        ) {
      this.singletonC = singletonC;


    }
  }
}
