/*
 * Creates a LiveEventService by passing a Retrofit to
 * ContentModule.INSTANCE.providesLiveEventService. The Retrofit comes from the provider passed to
 * create(), so that caller chooses which Retrofit backs the service.
 */
package com.obveren.content.di;

import com.obveren.content.network.LiveEventService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesLiveEventServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesLiveEventServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveEventService get() {
    // The provider is queried on every call, and its raw result is cast to Retrofit.
    return providesLiveEventService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesLiveEventServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesLiveEventServiceFactory(retrofitProvider);
  }

  public static LiveEventService providesLiveEventService(Retrofit retrofit) {
    // A null service from the module throws instead of being returned.
    return (LiveEventService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesLiveEventService(retrofit));
  }
}
