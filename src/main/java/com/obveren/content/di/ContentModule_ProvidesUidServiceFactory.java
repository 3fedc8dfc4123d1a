/*
 * Supplies an Api360UidService by taking a Retrofit from retrofitProvider and passing it to
 * ContentModule.INSTANCE.providesUidService through the static providesUidService. Each get()
 * repeats the provider read and the module call.
 */
package com.obveren.content.di;

import com.obveren.analytics.api360.Api360UidService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesUidServiceFactory implements Factory {
  /**
   * Must yield a Retrofit; otherwise the cast in get() throws ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesUidServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesUidServiceFactory create(Factory retrofitProvider) {
    return new ContentModule_ProvidesUidServiceFactory(retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being cast to Api360UidService.
   */
  public static Api360UidService providesUidService(Retrofit retrofit) {
    return (Api360UidService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesUidService(retrofit));
  }

  @Override
  public Api360UidService get() {
    return providesUidService((Retrofit) retrofitProvider.get());
  }
}
