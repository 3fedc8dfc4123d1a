/*
 * Assembles a Retrofit from two builders, an OkHttpClient.Builder and a Retrofit.Builder, each
 * supplied by its own provider. get() resolves both and passes them to
 * ContentModule.INSTANCE.provideArticleAnalyticsRetrofit, and the static method applies the null
 * check to the module result.
 */
package com.obveren.content.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvideArticleAnalyticsRetrofitFactory implements Factory {
  /**
   * Holds the provider of the OkHttpClient.Builder; it is queried on every get(), not once at
   * construction.
   */
  private final Factory httpClientBuilderProvider;

  private final Factory retrofitBuilderProvider;

  public ContentModule_ProvideArticleAnalyticsRetrofitFactory(
      Factory httpClientBuilderProvider,
      Factory retrofitBuilderProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the HTTP client builder is fetched before the
    // Retrofit builder on each call; both casts fail with ClassCastException if a provider yields
    // the wrong type.
    return provideArticleAnalyticsRetrofit((OkHttpClient.Builder) httpClientBuilderProvider.get(), (Retrofit.Builder) retrofitBuilderProvider.get());
  }

  public static ContentModule_ProvideArticleAnalyticsRetrofitFactory create(
      Factory httpClientBuilderProvider,
      Factory retrofitBuilderProvider) {
    return new ContentModule_ProvideArticleAnalyticsRetrofitFactory(httpClientBuilderProvider, retrofitBuilderProvider);
  }

  public static Retrofit provideArticleAnalyticsRetrofit(OkHttpClient.Builder httpClientBuilder,
      Retrofit.Builder retrofitBuilder) {
    // A null Retrofit from the module makes checkNotNullFromProvides throw instead of returning.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideArticleAnalyticsRetrofit(httpClientBuilder, retrofitBuilder));
  }
}
