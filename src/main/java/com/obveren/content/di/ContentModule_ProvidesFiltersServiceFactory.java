/*
 * Creates a FilterService by passing a Retrofit to ContentModule.INSTANCE.providesFiltersService.
 * The Retrofit comes from whichever provider was given to create().
 */
package com.obveren.content.di;

import com.obveren.content.network.FilterService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesFiltersServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesFiltersServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterService get() {
    // Each get() reads the provider again and calls the module method again. If the provider does
    // not yield a Retrofit, the cast fails here.
    return providesFiltersService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesFiltersServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesFiltersServiceFactory(retrofitProvider);
  }

  public static FilterService providesFiltersService(Retrofit retrofit) {
    // A null service from the module throws here.
    return (FilterService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesFiltersService(retrofit));
  }
}
