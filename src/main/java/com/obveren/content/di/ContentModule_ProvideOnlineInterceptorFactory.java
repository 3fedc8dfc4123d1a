/*
 * Supplies the online Interceptor from ContentModule.INSTANCE through Dagger's Factory interface.
 * Because the factory needs no inputs, create() always returns the one instance held lazily in
 * InstanceHolder.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ContentModule_ProvideOnlineInterceptorFactory implements Factory {
  @Override
  public Interceptor get() {
    return provideOnlineInterceptor();
  }

  public static ContentModule_ProvideOnlineInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideOnlineInterceptor() {
    // The module method runs on each call, and a null result throws instead of reaching callers.
    return (Interceptor) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideOnlineInterceptor());
  }

  public static final class InstanceHolder {
    static final ContentModule_ProvideOnlineInterceptorFactory INSTANCE = new ContentModule_ProvideOnlineInterceptorFactory();

    private InstanceHolder() {}
  }
}
