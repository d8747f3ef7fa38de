package com.work;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import javax.annotation.processing.Generated;

/**
 * Builds WidgetsUpdateWorker with its Context and WorkerParameters; the component supplies the rest.
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@AssistedFactory
public interface WidgetsUpdateWorker_AssistedFactory extends WorkerAssistedFactory<WidgetsUpdateWorker> {
}
