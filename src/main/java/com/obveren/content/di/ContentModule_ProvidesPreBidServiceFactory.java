package com.obveren.content.di;

import com.obveren.content.network.PreBidService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Holds only the provider; nothing is cached, so each get() calls the module again.
 */
public final class ContentModule_ProvidesPreBidServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesPreBidServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesPreBidServiceFactory create(d_2 retrofitProvider) {
    return new ContentModule_ProvidesPreBidServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through c_2.c before being cast to PreBidService.
   */
  public static PreBidService providesPreBidService(Retrofit retrofit) {
    return (PreBidService) c_2.c(
        ContentModule.INSTANCE.providesPreBidService(retrofit));
  }

  @Override
  public PreBidService get() {
    return providesPreBidService((Retrofit) retrofitProvider.get());
  }
}
