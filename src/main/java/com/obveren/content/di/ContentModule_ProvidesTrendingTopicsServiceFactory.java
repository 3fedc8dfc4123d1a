package com.obveren.content.di;

import com.obveren.content.network.TrendingTopicsService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesTrendingTopicsServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  /**
   * A null provider is accepted here and fails only when get() runs.
   */
  public ContentModule_ProvidesTrendingTopicsServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesTrendingTopicsServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesTrendingTopicsServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through c_2.c before being cast to TrendingTopicsService.
   */
  public static TrendingTopicsService providesTrendingTopicsService(Retrofit retrofit) {
    return (TrendingTopicsService) c_2.c(
        ContentModule.INSTANCE.providesTrendingTopicsService(retrofit));
  }

  @Override
  public TrendingTopicsService get() {
    return providesTrendingTopicsService((Retrofit) retrofitProvider.get());
  }
}
