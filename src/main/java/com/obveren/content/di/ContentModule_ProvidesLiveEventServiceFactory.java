package com.obveren.content.di;

import com.obveren.content.network.LiveEventService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds LiveEventService from a single Retrofit provider.
 */
public final class ContentModule_ProvidesLiveEventServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesLiveEventServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveEventService get() {
    // The provider is read on every get(). The service uses whichever Retrofit it yields.
    return providesLiveEventService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesLiveEventServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesLiveEventServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static LiveEventService providesLiveEventService(Retrofit retrofit) {
    return (LiveEventService) c_2.c(ContentModule.INSTANCE.providesLiveEventService(retrofit));
  }
}
