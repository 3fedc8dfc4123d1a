package com.obveren.content.di;

import com.obveren.content.network.BeritaEntityService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds BeritaEntityService from a single Retrofit provider.
 */
public final class ContentModule_ProvidesBeritaEntityServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesBeritaEntityServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeritaEntityService get() {
    // The provider is read on every get(). The service follows whichever Retrofit instance the
    // provider was wired to.
    return providesBeritaEntityService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesBeritaEntityServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesBeritaEntityServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static BeritaEntityService providesBeritaEntityService(Retrofit retrofit) {
    return (BeritaEntityService) c_2.c(ContentModule.INSTANCE.providesBeritaEntityService(retrofit));
  }
}
