package com.work;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import javax.annotation.processing.Generated;

/**
 * Builds AlertNotificationWorker with its Context and WorkerParameters; the component supplies the rest.
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@AssistedFactory
public interface AlertNotificationWorker_AssistedFactory extends WorkerAssistedFactory<AlertNotificationWorker> {
}
