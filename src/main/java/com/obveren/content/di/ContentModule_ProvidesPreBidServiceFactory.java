/*
 * Supplies a PreBidService: get() takes a Retrofit from retrofitProvider and passes it to
 * ContentModule.INSTANCE. Nothing is cached, so each call re-runs the module method.
 */
package com.obveren.content.di;

import com.obveren.content.network.PreBidService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesPreBidServiceFactory implements Factory {
  /**
   * Raw Factory whose get() must return a Retrofit; otherwise the cast in get() throws
   * ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesPreBidServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesPreBidServiceFactory create(Factory retrofitProvider) {
    return new ContentModule_ProvidesPreBidServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being cast to PreBidService.
   */
  public static PreBidService providesPreBidService(Retrofit retrofit) {
    return (PreBidService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesPreBidService(retrofit));
  }

  @Override
  public PreBidService get() {
    // Goes through the static helper, so injected calls and direct calls share one null check.
    return providesPreBidService((Retrofit) retrofitProvider.get());
  }
}
