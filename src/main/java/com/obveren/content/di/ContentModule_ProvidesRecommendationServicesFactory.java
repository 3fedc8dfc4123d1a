package com.obveren.content.di;

import com.obveren.content.network.RecommendationService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Each get() asks the Retrofit provider again and calls the module; this class caches nothing.
 */
public final class ContentModule_ProvidesRecommendationServicesFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesRecommendationServicesFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesRecommendationServicesFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesRecommendationServicesFactory(retrofitProvider);
  }

  public static RecommendationService providesRecommendationServices(Retrofit retrofit) {
    return (RecommendationService) c_2.c(
        ContentModule.INSTANCE.providesRecommendationServices(retrofit));
  }

  /**
   * A provider that yields something other than a Retrofit fails at this cast, before the module
   * runs.
   */
  @Override
  public RecommendationService get() {
    return providesRecommendationServices((Retrofit) retrofitProvider.get());
  }
}
