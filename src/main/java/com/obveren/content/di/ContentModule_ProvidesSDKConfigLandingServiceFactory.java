/*
 * Supplies a LandingService by handing the Retrofit from retrofitProvider to
 * ContentModule.INSTANCE.providesSDKConfigLandingService. get() is the injection path, and the
 * static method accepts a Retrofit directly. No result is cached, so each get() repeats both
 * steps.
 */
package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesSDKConfigLandingServiceFactory implements Factory {
  /**
   * Must produce a Retrofit; any other object fails the cast in get() with ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesSDKConfigLandingServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesSDKConfigLandingServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesSDKConfigLandingServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being cast to LandingService.
   */
  public static LandingService providesSDKConfigLandingService(Retrofit retrofit) {
    return (LandingService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesSDKConfigLandingService(retrofit));
  }

  @Override
  public LandingService get() {
    return providesSDKConfigLandingService((Retrofit) retrofitProvider.get());
  }
}
