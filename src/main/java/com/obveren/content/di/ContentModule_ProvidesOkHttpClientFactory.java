package com.obveren.content.di;

import java.util.Set;

import kj.c_2;
import kj.d_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * All four providers share the type d_2, so the compiler cannot catch arguments passed in the
 * wrong order.
 */
public final class ContentModule_ProvidesOkHttpClientFactory implements d_2 {
  private final d_2 interceptorsProvider;

  private final d_2 commonInterceptorProvider;

  private final d_2 dynamicTimeOutInterceptorProvider;

  private final d_2 loggingInterceptorProvider;

  /**
   * Order must match the casts in get(): interceptor set, common, dynamic-timeout, then logging
   * provider.
   */
  public ContentModule_ProvidesOkHttpClientFactory(
      d_2 interceptorsProvider,
      d_2 commonInterceptorProvider,
      d_2 dynamicTimeOutInterceptorProvider,
      d_2 loggingInterceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.commonInterceptorProvider = commonInterceptorProvider;
    this.dynamicTimeOutInterceptorProvider = dynamicTimeOutInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static ContentModule_ProvidesOkHttpClientFactory create(
      d_2 interceptorsProvider,
      d_2 commonInterceptorProvider,
      d_2 dynamicTimeOutInterceptorProvider,
      d_2 loggingInterceptorProvider) {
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
    return (OkHttpClient) c_2.c(
        ContentModule.INSTANCE.providesOkHttpClient(
            interceptors, commonInterceptor, dynamicTimeOutInterceptor, loggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The raw Set cast checks no elements; swapping the two Interceptor providers passes both
    // casts and silently swaps their roles.
    return providesOkHttpClient(
        (Set) interceptorsProvider.get(),
        (Interceptor) commonInterceptorProvider.get(),
        (Interceptor) dynamicTimeOutInterceptorProvider.get(),
        (HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
