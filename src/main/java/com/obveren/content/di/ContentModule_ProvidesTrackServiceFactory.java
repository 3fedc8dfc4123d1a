package com.obveren.content.di;

import com.obveren.content.network.TrackService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Holds only the provider; each get() builds through the module again.
 */
public final class ContentModule_ProvidesTrackServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesTrackServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTrackServiceFactory create(d_2 retrofitProvider) {
    return new ContentModule_ProvidesTrackServiceFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit already in hand, bypassing the provider.
   */
  public static TrackService providesTrackService(Retrofit retrofit) {
    return (TrackService) c_2.c(ContentModule.INSTANCE.providesTrackService(retrofit));
  }

  @Override
  public TrackService get() {
    return providesTrackService((Retrofit) retrofitProvider.get());
  }
}
