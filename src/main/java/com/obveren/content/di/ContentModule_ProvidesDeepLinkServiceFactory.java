package com.obveren.content.di;

import com.obveren.settings.network.DeepLinkService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds the settings DeepLinkService from the Retrofit provider passed to create().
 */
public final class ContentModule_ProvidesDeepLinkServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesDeepLinkServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeepLinkService get() {
    // The provider is read on every get(). A non-Retrofit value fails here with
    // ClassCastException.
    return providesDeepLinkService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesDeepLinkServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesDeepLinkServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit.
   */
  public static DeepLinkService providesDeepLinkService(Retrofit retrofit) {
    return (DeepLinkService) c_2.c(ContentModule.INSTANCE.providesDeepLinkService(retrofit));
  }
}
