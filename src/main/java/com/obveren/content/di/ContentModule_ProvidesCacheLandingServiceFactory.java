package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Returns the same LandingService type as ContentModule_ProvidesLandingServiceFactory. Only the
 * ContentModule method differs, so the wiring must choose by factory, not by type.
 */
public final class ContentModule_ProvidesCacheLandingServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesCacheLandingServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandingService get() {
    // The provider is read on every get(). The service uses whichever Retrofit it yields.
    return providesCacheLandingService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesCacheLandingServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesCacheLandingServiceFactory(retrofitProvider);
  }

  public static LandingService providesCacheLandingService(Retrofit retrofit) {
    return (LandingService) c_2.c(ContentModule.INSTANCE.providesCacheLandingService(retrofit));
  }
}
