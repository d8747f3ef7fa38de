/*
 * Dagger factory for HeaderApiInterceptor. get() and newInstance() build a new interceptor on
 * every call, while create() returns one shared factory object. Any singleton scoping is not
 * applied here.
 */
package com.weather.live.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeaderApiInterceptor_Factory implements Factory<HeaderApiInterceptor> {
  @Override
  public HeaderApiInterceptor get() {
    return newInstance();
  }

  public static HeaderApiInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeaderApiInterceptor newInstance() {
    return new HeaderApiInterceptor();
  }

  // The JVM initializes INSTANCE only when this holder class is first used, so the shared factory
  // is created lazily and without locks.
  private static final class InstanceHolder {
    private static final HeaderApiInterceptor_Factory INSTANCE = new HeaderApiInterceptor_Factory();
  }
}
