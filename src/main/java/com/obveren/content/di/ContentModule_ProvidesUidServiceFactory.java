package com.obveren.content.di;

import com.obveren.analytics.api360.Api360UidService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Holds only the provider; each get() calls the module again for a new lookup.
 */
public final class ContentModule_ProvidesUidServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesUidServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesUidServiceFactory create(d_2 retrofitProvider) {
    return new ContentModule_ProvidesUidServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through c_2.c before being cast to Api360UidService.
   */
  public static Api360UidService providesUidService(Retrofit retrofit) {
    return (Api360UidService) c_2.c(
        ContentModule.INSTANCE.providesUidService(retrofit));
  }

  @Override
  public Api360UidService get() {
    return providesUidService((Retrofit) retrofitProvider.get());
  }
}
