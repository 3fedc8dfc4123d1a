/*
 * Exposes InterceptorModule.providesContentInterceptors as a Dagger Factory. get() delegates to
 * the static method, which calls the module singleton and checks the result for null, and create()
 * always returns the one factory in InstanceHolder.
 */
package com.obveren.di;

import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesContentInterceptorsFactory implements Factory<Set<Interceptor>> {
  @Override
  public Set<Interceptor> get() {
    return providesContentInterceptors();
  }

  public static InterceptorModule_ProvidesContentInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Interceptor> providesContentInterceptors() {
    // The null check throws if the module yields null, and otherwise the module's empty set is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesContentInterceptors());
  }

  public static final class InstanceHolder {
    static final InterceptorModule_ProvidesContentInterceptorsFactory INSTANCE = new InterceptorModule_ProvidesContentInterceptorsFactory();

    private InstanceHolder() {
    }
  }
}
