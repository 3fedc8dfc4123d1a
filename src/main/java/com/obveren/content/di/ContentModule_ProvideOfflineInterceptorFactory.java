/*
 * Supplies the offline Interceptor from ContentModule.INSTANCE through Dagger's Factory interface.
 * The factory needs no inputs, so create() always returns the lazily built instance held in
 * InstanceHolder.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ContentModule_ProvideOfflineInterceptorFactory implements Factory {
  @Override
  public Interceptor get() {
    return provideOfflineInterceptor();
  }

  public static ContentModule_ProvideOfflineInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideOfflineInterceptor() {
    // Each call runs the module method again, and a null result throws instead of being returned.
    return (Interceptor) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideOfflineInterceptor());
  }

  public static final class InstanceHolder {
    static final ContentModule_ProvideOfflineInterceptorFactory INSTANCE = new ContentModule_ProvideOfflineInterceptorFactory();

    private InstanceHolder() {}
  }
}
