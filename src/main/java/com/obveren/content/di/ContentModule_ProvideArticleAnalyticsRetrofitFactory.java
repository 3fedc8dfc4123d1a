package com.obveren.content.di;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Combines builders from two separate providers into one Retrofit. Each get pulls both builders
 * again and the module builds anew.
 */
public final class ContentModule_ProvideArticleAnalyticsRetrofitFactory implements d_2 {
  private final d_2 httpClientBuilderProvider;

  private final d_2 retrofitBuilderProvider;

  public ContentModule_ProvideArticleAnalyticsRetrofitFactory(
      d_2 httpClientBuilderProvider,
      d_2 retrofitBuilderProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the OkHttp builder provider is queried before the
    // Retrofit builder provider. Either cast fails at runtime on a mismatched type.
    return provideArticleAnalyticsRetrofit((OkHttpClient.Builder) httpClientBuilderProvider.get(), (Retrofit.Builder) retrofitBuilderProvider.get());
  }

  public static ContentModule_ProvideArticleAnalyticsRetrofitFactory create(
      d_2 httpClientBuilderProvider,
      d_2 retrofitBuilderProvider) {
    return new ContentModule_ProvideArticleAnalyticsRetrofitFactory(httpClientBuilderProvider, retrofitBuilderProvider);
  }

  /**
   * Static path for callers that already hold both builders. Parameter order must match the call
   * in get.
   */
  public static Retrofit provideArticleAnalyticsRetrofit(OkHttpClient.Builder httpClientBuilder,
      Retrofit.Builder retrofitBuilder) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.provideArticleAnalyticsRetrofit(httpClientBuilder, retrofitBuilder));
  }
}
