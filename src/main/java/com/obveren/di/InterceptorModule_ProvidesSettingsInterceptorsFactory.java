/*
 * Adapts InterceptorModule.providesSettingsInterceptors to Dagger's Factory interface. get()
 * routes through the static method to the module singleton with a null check, and create() reuses
 * a single factory instance.
 */
package com.obveren.di;

import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesSettingsInterceptorsFactory implements Factory<Set<Interceptor>> {
  @Override
  public Set<Interceptor> get() {
    return providesSettingsInterceptors();
  }

  public static InterceptorModule_ProvidesSettingsInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Interceptor> providesSettingsInterceptors() {
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesSettingsInterceptors());
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder only on first access, so this shared factory is created
     * once, lazily and thread-safely.
     */
    static final InterceptorModule_ProvidesSettingsInterceptorsFactory INSTANCE = new InterceptorModule_ProvidesSettingsInterceptorsFactory();

    private InstanceHolder() {
    }
  }
}
