package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds LandingService. Another factory returns the same type through
 * providesCacheLandingService.
 */
public final class ContentModule_ProvidesLandingServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesLandingServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandingService get() {
    // The provider is read on every get(). The service uses whichever Retrofit it yields.
    return providesLandingService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesLandingServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesLandingServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static LandingService providesLandingService(Retrofit retrofit) {
    return (LandingService) c_2.c(ContentModule.INSTANCE.providesLandingService(retrofit));
  }
}
