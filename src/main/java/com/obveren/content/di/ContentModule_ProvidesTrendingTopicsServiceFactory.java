/*
 * Supplies a TrendingTopicsService from the Retrofit held by retrofitProvider, routed through the
 * static providesTrendingTopicsService to ContentModule.INSTANCE. create and the constructor only
 * store the provider. Nothing is read until get(), and each get() repeats the lookup and the
 * module call.
 */
package com.obveren.content.di;

import com.obveren.content.network.TrendingTopicsService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesTrendingTopicsServiceFactory implements Factory {
  /**
   * Must return a Retrofit, or the cast in get() throws ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesTrendingTopicsServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTrendingTopicsServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesTrendingTopicsServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being cast to TrendingTopicsService.
   */
  public static TrendingTopicsService providesTrendingTopicsService(Retrofit retrofit) {
    return (TrendingTopicsService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesTrendingTopicsService(retrofit));
  }

  @Override
  public TrendingTopicsService get() {
    return providesTrendingTopicsService((Retrofit) retrofitProvider.get());
  }
}
