/*
 * Exposes ContentModule.INSTANCE.provideCommonInterceptor as a Factory that needs no inputs.
 * Because there are no dependencies, create() hands out one shared factory held in InstanceHolder,
 * while each get() still asks the module again.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ContentModule_ProvideCommonInterceptorFactory implements Factory {
  @Override
  public Interceptor get() {
    return provideCommonInterceptor();
  }

  public static ContentModule_ProvideCommonInterceptorFactory create() {
    // One factory instance serves every caller; this does not make the Interceptor a single
    // instance, since get() calls the module each time.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideCommonInterceptor() {
    return (Interceptor) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideCommonInterceptor());
  }

  /**
   * The holder class is initialised only when first used, so INSTANCE is built on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final ContentModule_ProvideCommonInterceptorFactory INSTANCE = new ContentModule_ProvideCommonInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
