/*
 * Exposes ContentModule.INSTANCE.provideDynamicTimeOutInterceptor as a dependency-free Factory.
 * create() returns the single instance in InstanceHolder; get() forwards to the static method,
 * which null-checks the module result.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ContentModule_ProvideDynamicTimeOutInterceptorFactory implements Factory {
  @Override
  public Interceptor get() {
    return provideDynamicTimeOutInterceptor();
  }

  public static ContentModule_ProvideDynamicTimeOutInterceptorFactory create() {
    // Every caller shares this one factory, but each get() still reaches the module for an
    // interceptor.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideDynamicTimeOutInterceptor() {
    return (Interceptor) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideDynamicTimeOutInterceptor());
  }

  public static final class InstanceHolder {
    static final ContentModule_ProvideDynamicTimeOutInterceptorFactory INSTANCE = new ContentModule_ProvideDynamicTimeOutInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
