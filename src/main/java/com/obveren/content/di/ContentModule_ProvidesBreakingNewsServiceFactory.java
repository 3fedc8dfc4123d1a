/*
 * Creates a BreakingNewsService by passing a Retrofit to
 * ContentModule.INSTANCE.providesBreakingNewsService. The Retrofit comes from the provider stored
 * at create() time, and which one that is gets decided by the caller of create().
 */
package com.obveren.content.di;

import com.obveren.content.network.BreakingNewsService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesBreakingNewsServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesBreakingNewsServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BreakingNewsService get() {
    // Each get() reads the provider again and makes a fresh module call, and nothing is cached in
    // this class.
    return providesBreakingNewsService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesBreakingNewsServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesBreakingNewsServiceFactory(retrofitProvider);
  }

  public static BreakingNewsService providesBreakingNewsService(Retrofit retrofit) {
    // A null service from the module throws instead of reaching the caller.
    return (BreakingNewsService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesBreakingNewsService(retrofit));
  }
}
