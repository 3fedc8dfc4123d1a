/*
 * Creates a BeritaEntityService by passing a Retrofit to
 * ContentModule.INSTANCE.providesBeritaEntityService. The Retrofit comes from the provider handed
 * to create(), so that caller decides which Retrofit is used.
 */
package com.obveren.content.di;

import com.obveren.content.network.BeritaEntityService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesBeritaEntityServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesBeritaEntityServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeritaEntityService get() {
    // The provider result is cast from the raw Factory type, so a provider of some other type
    // fails only here, with a ClassCastException.
    return providesBeritaEntityService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesBeritaEntityServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesBeritaEntityServiceFactory(retrofitProvider);
  }

  public static BeritaEntityService providesBeritaEntityService(Retrofit retrofit) {
    // A null result from the module throws instead of being returned.
    return (BeritaEntityService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesBeritaEntityService(retrofit));
  }
}
