package com.obveren.content.di;

import com.obveren.content.network.VideoService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Holds only the provider; each get() calls the module again.
 */
public final class ContentModule_ProvidesVideoServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesVideoServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesVideoServiceFactory create(d_2 retrofitProvider) {
    return new ContentModule_ProvidesVideoServiceFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit already in hand, bypassing the provider.
   */
  public static VideoService providesVideoService(Retrofit retrofit) {
    return (VideoService) c_2.c(ContentModule.INSTANCE.providesVideoService(retrofit));
  }

  @Override
  public VideoService get() {
    return providesVideoService((Retrofit) retrofitProvider.get());
  }
}
