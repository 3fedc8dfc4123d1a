/*
 * Supplies the HttpLoggingInterceptor built by ContentModule.INSTANCE through Dagger's Factory
 * interface. The factory needs no inputs, so create() always returns the one shared instance kept
 * in InstanceHolder.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ContentModule_ProvideLoggingInterceptorFactory implements Factory {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public static ContentModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands a
    // null interceptor to its callers.
    return (HttpLoggingInterceptor) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideLoggingInterceptor());
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialized only on first use, so the JVM builds this single instance
     * lazily, exactly once, and under its class-init lock.
     */
    static final ContentModule_ProvideLoggingInterceptorFactory INSTANCE = new ContentModule_ProvideLoggingInterceptorFactory();

    private InstanceHolder() {}
  }
}
