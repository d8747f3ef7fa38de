package com.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.annotation.processing.Generated;

/**
 * Puts CalendarWidgetUpdateWorker's assisted factory into the worker map under the worker's class name, the name
 * HiltWorkerFactory is asked for.
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CalendarWidgetUpdateWorker.class
)
public interface CalendarWidgetUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.work.CalendarWidgetUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CalendarWidgetUpdateWorker_AssistedFactory factory);
}
