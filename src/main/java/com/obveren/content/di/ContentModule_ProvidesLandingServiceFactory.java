/*
 * Creates a LandingService through ContentModule.INSTANCE.providesLandingService, using the
 * Retrofit from the provider given to create(). The cache-landing factory produces the same type
 * but calls a different module method.
 */
package com.obveren.content.di;

import com.obveren.content.network.LandingService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesLandingServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesLandingServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandingService get() {
    // The provider is read again on every get(), and its raw result is cast to Retrofit.
    return providesLandingService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesLandingServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesLandingServiceFactory(retrofitProvider);
  }

  public static LandingService providesLandingService(Retrofit retrofit) {
    // A null service from the module throws rather than being returned.
    return (LandingService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesLandingService(retrofit));
  }
}
