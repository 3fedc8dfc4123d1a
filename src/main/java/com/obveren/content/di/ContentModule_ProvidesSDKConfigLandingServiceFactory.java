package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesSDKConfigLandingServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  /**
   * A null provider is accepted here and fails only when get() runs.
   */
  public ContentModule_ProvidesSDKConfigLandingServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesSDKConfigLandingServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesSDKConfigLandingServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through c_2.c before being cast to LandingService.
   */
  public static LandingService providesSDKConfigLandingService(Retrofit retrofit) {
    return (LandingService) c_2.c(
        ContentModule.INSTANCE.providesSDKConfigLandingService(retrofit));
  }

  @Override
  public LandingService get() {
    return providesSDKConfigLandingService((Retrofit) retrofitProvider.get());
  }
}
