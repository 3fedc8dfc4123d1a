/*
 * Supplies a VideoService by passing the Retrofit from retrofitProvider to
 * ContentModule.INSTANCE.providesVideoService on every get().
 */
package com.obveren.content.di;

import com.obveren.content.network.VideoService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesVideoServiceFactory implements Factory {
  /**
   * Raw Factory, so get() casts its Object result to Retrofit.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesVideoServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesVideoServiceFactory create(Factory retrofitProvider) {
    return new ContentModule_ProvidesVideoServiceFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit. A null module result throws NullPointerException before the
   * cast to VideoService.
   */
  public static VideoService providesVideoService(Retrofit retrofit) {
    return (VideoService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesVideoService(retrofit));
  }

  @Override
  public VideoService get() {
    return providesVideoService((Retrofit) retrofitProvider.get());
  }
}
