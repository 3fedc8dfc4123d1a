package com.obveren.content.di;

import com.obveren.content.network.AnalyticsService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds the analytics service from whatever Retrofit the provider yields. This class caches
 * nothing.
 */
public final class ContentModule_ProvideAnalyticsServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvideAnalyticsServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsService get() {
    // Throws ClassCastException if the provider yields something other than a Retrofit.
    return provideAnalyticsService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvideAnalyticsServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvideAnalyticsServiceFactory(retrofitProvider);
  }

  /**
   * Usable directly when a Retrofit is already at hand, bypassing the provider.
   */
  public static AnalyticsService provideAnalyticsService(Retrofit retrofit) {
    return (AnalyticsService) c_2.c(ContentModule.INSTANCE.provideAnalyticsService(retrofit));
  }
}
