package com.obveren.content.di;

import com.obveren.content.network.MenuService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds MenuService from a single Retrofit provider.
 */
public final class ContentModule_ProvidesMenuServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesMenuServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MenuService get() {
    // The provider is read on every get(). A non-Retrofit value fails here with
    // ClassCastException.
    return providesMenuService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesMenuServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesMenuServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static MenuService providesMenuService(Retrofit retrofit) {
    return (MenuService) c_2.c(ContentModule.INSTANCE.providesMenuService(retrofit));
  }
}
