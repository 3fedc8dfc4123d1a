package com.obveren.content.di;

import com.obveren.content.network.BreakingNewsService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds BreakingNewsService from a single Retrofit provider.
 */
public final class ContentModule_ProvidesBreakingNewsServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesBreakingNewsServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BreakingNewsService get() {
    // The provider is read on every get(). A non-Retrofit value fails here with
    // ClassCastException.
    return providesBreakingNewsService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesBreakingNewsServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesBreakingNewsServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static BreakingNewsService providesBreakingNewsService(Retrofit retrofit) {
    return (BreakingNewsService) c_2.c(ContentModule.INSTANCE.providesBreakingNewsService(retrofit));
  }
}
