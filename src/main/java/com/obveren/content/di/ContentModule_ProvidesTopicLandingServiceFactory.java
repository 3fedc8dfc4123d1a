package com.obveren.content.di;

import com.obveren.content.network.TopicLandingService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesTopicLandingServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  /**
   * A null provider is accepted here and fails only when get() runs.
   */
  public ContentModule_ProvidesTopicLandingServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTopicLandingServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesTopicLandingServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through c_2.c before being cast to TopicLandingService.
   */
  public static TopicLandingService providesTopicLandingService(Retrofit retrofit) {
    return (TopicLandingService) c_2.c(
        ContentModule.INSTANCE.providesTopicLandingService(retrofit));
  }

  @Override
  public TopicLandingService get() {
    return providesTopicLandingService((Retrofit) retrofitProvider.get());
  }
}
