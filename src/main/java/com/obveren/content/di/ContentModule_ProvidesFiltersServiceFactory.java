package com.obveren.content.di;

import com.obveren.content.network.FilterService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds FilterService from a single Retrofit provider.
 */
public final class ContentModule_ProvidesFiltersServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesFiltersServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterService get() {
    // The provider is read on every get(). The service uses whichever Retrofit it yields.
    return providesFiltersService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesFiltersServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesFiltersServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static FilterService providesFiltersService(Retrofit retrofit) {
    return (FilterService) c_2.c(ContentModule.INSTANCE.providesFiltersService(retrofit));
  }
}
