/*
 * Supplies a TrackService by passing the Retrofit from retrofitProvider to
 * ContentModule.INSTANCE.providesTrackService, repeated on every get().
 */
package com.obveren.content.di;

import com.obveren.content.network.TrackService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesTrackServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesTrackServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTrackServiceFactory create(Factory retrofitProvider) {
    return new ContentModule_ProvidesTrackServiceFactory(retrofitProvider);
  }

  /**
   * Callable with a Retrofit already in hand. A null module result throws NullPointerException
   * before the cast to TrackService.
   */
  public static TrackService providesTrackService(Retrofit retrofit) {
    return (TrackService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesTrackService(retrofit));
  }

  @Override
  public TrackService get() {
    // The provider is read first, so its failures surface before the module runs.
    return providesTrackService((Retrofit) retrofitProvider.get());
  }
}
