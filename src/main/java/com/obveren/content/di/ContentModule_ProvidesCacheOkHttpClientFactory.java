/*
 * Builds an OkHttpClient from five inputs: a set of interceptors, a common interceptor, a
 * dynamic-timeout interceptor, a logging interceptor and an Android Context. Each input comes from
 * a provider stored at create() time, and all five are read again on every get(). The values then
 * go to ContentModule.INSTANCE.providesCacheOkHttpClient, whose result is null-checked. create()
 * returns a new factory each time because the factory holds these providers.
 */
package com.obveren.content.di;

import android.content.Context;

import java.util.Set;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ContentModule_ProvidesCacheOkHttpClientFactory implements Factory {
  /**
   * Its get() result is cast to a raw Set, so the element types of that set are not checked
   * anywhere in this class.
   */
  private final Factory interceptorsProvider;

  private final Factory commonInterceptorProvider;

  private final Factory dynamicTimeOutInterceptorProvider;

  private final Factory loggingInterceptorProvider;

  private final Factory contextProvider;

  public ContentModule_ProvidesCacheOkHttpClientFactory(
      Factory interceptorsProvider,
      Factory commonInterceptorProvider,
      Factory dynamicTimeOutInterceptorProvider,
      Factory loggingInterceptorProvider,
      Factory contextProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.commonInterceptorProvider = commonInterceptorProvider;
    this.dynamicTimeOutInterceptorProvider = dynamicTimeOutInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the providers are called in this order:
    // interceptors, common, dynamic-timeout, logging, then context. If a provider's type does not
    // match its cast, a ClassCastException is thrown at that argument and the later providers are
    // not called. Because every constructor parameter is a raw Factory, passing the providers in
    // the wrong order still compiles.
    return providesCacheOkHttpClient((Set) interceptorsProvider.get(), (Interceptor) commonInterceptorProvider.get(), (Interceptor) dynamicTimeOutInterceptorProvider.get(), (HttpLoggingInterceptor) loggingInterceptorProvider.get(), (Context) contextProvider.get());
  }

  public static ContentModule_ProvidesCacheOkHttpClientFactory create(
      Factory interceptorsProvider,
      Factory commonInterceptorProvider,
      Factory dynamicTimeOutInterceptorProvider,
      Factory loggingInterceptorProvider,
      Factory contextProvider) {
    // The argument order here must match the constructor's parameter order, because all five
    // parameters have the same raw Factory type.
    return new ContentModule_ProvidesCacheOkHttpClientFactory(interceptorsProvider, commonInterceptorProvider, dynamicTimeOutInterceptorProvider, loggingInterceptorProvider, contextProvider);
  }

  /**
   * The raw Set from get() is passed in as Set<Interceptor> through an unchecked conversion, so an
   * element of the wrong type would only fail when the module code reads it.
   */
  public static OkHttpClient providesCacheOkHttpClient(Set<Interceptor> interceptors,
      Interceptor commonInterceptor, Interceptor dynamicTimeOutInterceptor,
      HttpLoggingInterceptor loggingInterceptor, Context context) {
    // A null client from the module throws instead of being returned.
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesCacheOkHttpClient(interceptors, commonInterceptor, dynamicTimeOutInterceptor, loggingInterceptor, context));
  }
}
