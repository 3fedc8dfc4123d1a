/*
 * Builds an OkHttpClient from a set of interceptors, two single interceptors and a logging
 * interceptor. It reads four providers and passes their values, in constructor order, to
 * ContentModule.INSTANCE.providesOkHttpClient. get() resolves all four providers on every call and
 * keeps no client of its own, so any reuse of one client has to come from whatever wraps this
 * factory. The static providesOkHttpClient also serves callers that already hold all four objects.
 */
package com.obveren.content.di;

import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * All four providers share the type Factory, so the compiler cannot catch arguments passed in the
 * wrong order.
 */
public final class ContentModule_ProvidesOkHttpClientFactory implements Factory {
  /**
   * Must yield a Set of Interceptor, but get() casts only to the raw Set, so an element of the
   * wrong type is not caught there.
   */
  private final Factory interceptorsProvider;

  private final Factory commonInterceptorProvider;

  private final Factory dynamicTimeOutInterceptorProvider;

  private final Factory loggingInterceptorProvider;

  public ContentModule_ProvidesOkHttpClientFactory(
      Factory interceptorsProvider,
      Factory commonInterceptorProvider,
      Factory dynamicTimeOutInterceptorProvider,
      Factory loggingInterceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.commonInterceptorProvider = commonInterceptorProvider;
    this.dynamicTimeOutInterceptorProvider = dynamicTimeOutInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static ContentModule_ProvidesOkHttpClientFactory create(
      Factory interceptorsProvider,
      Factory commonInterceptorProvider,
      Factory dynamicTimeOutInterceptorProvider,
      Factory loggingInterceptorProvider) {
    return new ContentModule_ProvidesOkHttpClientFactory(
        interceptorsProvider,
        commonInterceptorProvider,
        dynamicTimeOutInterceptorProvider,
        loggingInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(
      Set<Interceptor> interceptors,
      Interceptor commonInterceptor,
      Interceptor dynamicTimeOutInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesOkHttpClient(
            interceptors, commonInterceptor, dynamicTimeOutInterceptor, loggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right in the order the constructor stored them. If the module
    // returns null, checkNotNullFromProvides throws NullPointerException.
    return providesOkHttpClient(
        (Set) interceptorsProvider.get(),
        (Interceptor) commonInterceptorProvider.get(),
        (Interceptor) dynamicTimeOutInterceptorProvider.get(),
        (HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
