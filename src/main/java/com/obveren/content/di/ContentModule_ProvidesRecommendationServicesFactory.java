/*
 * Supplies a RecommendationService by feeding the Retrofit from retrofitProvider into
 * ContentModule.INSTANCE.providesRecommendationServices. get() repeats both steps on each call.
 */
package com.obveren.content.di;

import com.obveren.content.network.RecommendationService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesRecommendationServicesFactory implements Factory {
  /**
   * Must yield a Retrofit; anything else fails the cast in get().
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesRecommendationServicesFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesRecommendationServicesFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesRecommendationServicesFactory(retrofitProvider);
  }

  /**
   * Static, so callers holding a Retrofit can skip the provider. A null from the module throws
   * NullPointerException.
   */
  public static RecommendationService providesRecommendationServices(Retrofit retrofit) {
    return (RecommendationService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesRecommendationServices(retrofit));
  }

  @Override
  public RecommendationService get() {
    return providesRecommendationServices((Retrofit) retrofitProvider.get());
  }
}
