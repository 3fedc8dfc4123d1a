/*
 * Creates a LandingService through ContentModule.INSTANCE.providesCacheLandingService. The landing
 * factory in this package also produces LandingService; the two differ only in the module method
 * they call and in the Retrofit provider each create() is given.
 */
package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesCacheLandingServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesCacheLandingServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandingService get() {
    // The Retrofit is fetched from the provider on every call and cast from the raw Factory
    // result.
    return providesCacheLandingService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesCacheLandingServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesCacheLandingServiceFactory(retrofitProvider);
  }

  public static LandingService providesCacheLandingService(Retrofit retrofit) {
    // A null service from the module throws here rather than being returned.
    return (LandingService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesCacheLandingService(retrofit));
  }
}
