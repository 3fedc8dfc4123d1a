/*
 * Creates an AnalyticsService from a Retrofit instance: get() pulls the Retrofit from
 * retrofitProvider and hands it to ContentModule.INSTANCE.provideAnalyticsService.
 */
package com.obveren.content.di;

import com.obveren.content.network.AnalyticsService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvideAnalyticsServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvideAnalyticsServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsService get() {
    // Which Retrofit arrives here is decided by how retrofitProvider is wired; this class casts
    // whatever it returns and fails with ClassCastException on any other type.
    return provideAnalyticsService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvideAnalyticsServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvideAnalyticsServiceFactory(retrofitProvider);
  }

  public static AnalyticsService provideAnalyticsService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null rather than a service.
    return (AnalyticsService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAnalyticsService(retrofit));
  }
}
