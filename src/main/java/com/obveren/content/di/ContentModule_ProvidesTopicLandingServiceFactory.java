/*
 * Supplies a TopicLandingService: get() pulls a Retrofit from retrofitProvider and passes it
 * through the static providesTopicLandingService to ContentModule.INSTANCE. The factory stores
 * only the provider, so every get() fetches a Retrofit and calls the module again.
 */
package com.obveren.content.di;

import com.obveren.content.network.TopicLandingService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesTopicLandingServiceFactory implements Factory {
  /**
   * Expected to yield a Retrofit; otherwise the cast in get() throws ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesTopicLandingServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTopicLandingServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesTopicLandingServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being cast to TopicLandingService.
   */
  public static TopicLandingService providesTopicLandingService(Retrofit retrofit) {
    return (TopicLandingService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesTopicLandingService(retrofit));
  }

  @Override
  public TopicLandingService get() {
    return providesTopicLandingService((Retrofit) retrofitProvider.get());
  }
}
