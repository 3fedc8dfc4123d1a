/*
 * Creates the DeepLinkService declared in the settings network package by passing a Retrofit to
 * ContentModule.INSTANCE.providesDeepLinkService. The Retrofit comes from the provider stored at
 * create() time.
 */
package com.obveren.content.di;

import com.obveren.settings.network.DeepLinkService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesDeepLinkServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesDeepLinkServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeepLinkService get() {
    // The provider is queried on every call, and its raw result is cast to Retrofit here.
    return providesDeepLinkService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesDeepLinkServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesDeepLinkServiceFactory(retrofitProvider);
  }

  public static DeepLinkService providesDeepLinkService(Retrofit retrofit) {
    // A null service from the module throws instead of being returned.
    return (DeepLinkService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesDeepLinkService(retrofit));
  }
}
