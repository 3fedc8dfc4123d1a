/*
 * Builds an OkHttpClient.Builder by passing a logging interceptor and a common interceptor, both
 * taken from the providers given to create(), to ContentModule.INSTANCE. This factory holds state,
 * so unlike the no-input factories, create() returns a new instance on every call.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ContentModule_ProvideOkHttpClientBuilderFactory implements Factory {
  /**
   * The provider is held as a raw Factory, so its actual type is checked only by the cast in
   * get().
   */
  private final Factory loggingInterceptorProvider;

  private final Factory commonInterceptorProvider;

  public ContentModule_ProvideOkHttpClientBuilderFactory(
      Factory loggingInterceptorProvider,
      Factory commonInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.commonInterceptorProvider = commonInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates the arguments left to right, so the logging provider is called before the
    // common one. Every get() calls both providers and the module method again, and nothing is
    // cached here.
    return provideOkHttpClientBuilder((HttpLoggingInterceptor) loggingInterceptorProvider.get(), (Interceptor) commonInterceptorProvider.get());
  }

  public static ContentModule_ProvideOkHttpClientBuilderFactory create(
      Factory loggingInterceptorProvider,
      Factory commonInterceptorProvider) {
    return new ContentModule_ProvideOkHttpClientBuilderFactory(loggingInterceptorProvider, commonInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(
      HttpLoggingInterceptor loggingInterceptor, Interceptor commonInterceptor) {
    // A null Builder from the module makes this throw rather than return.
    return (OkHttpClient.Builder) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideOkHttpClientBuilder(loggingInterceptor, commonInterceptor));
  }
}
