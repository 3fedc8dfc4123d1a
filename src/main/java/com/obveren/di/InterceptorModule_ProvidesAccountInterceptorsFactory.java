/*
 * Wraps InterceptorModule.providesAccountInterceptors as a Dagger Factory. Both get() and the
 * static method end at the module's INSTANCE and return its set after a null check, and create()
 * hands back one shared factory.
 */
package com.obveren.di;

import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesAccountInterceptorsFactory implements Factory<Set<Interceptor>> {
  @Override
  public Set<Interceptor> get() {
    return providesAccountInterceptors();
  }

  public static InterceptorModule_ProvidesAccountInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Interceptor> providesAccountInterceptors() {
    // checkNotNullFromProvides throws if the module returns null, and the empty set passes
    // straight through.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesAccountInterceptors());
  }

  public static final class InstanceHolder {
    static final InterceptorModule_ProvidesAccountInterceptorsFactory INSTANCE = new InterceptorModule_ProvidesAccountInterceptorsFactory();

    private InstanceHolder() {
    }
  }
}
