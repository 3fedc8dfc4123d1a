/*
 * Produces a Retrofit from a Gson and an OkHttpClient via
 * ContentModule.INSTANCE.providesSDKConfig. get() reads both providers, Gson first, and calls the
 * static providesSDKConfig, which also serves callers that already hold both objects.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesSDKConfigFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  /**
   * Gson provider first, client second; both are Factory, so a swap compiles and only fails at the
   * cast in get().
   */
  public ContentModule_ProvidesSDKConfigFactory(
      Factory gsonProvider, Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesSDKConfigFactory create(
      Factory gsonProvider, Factory okHttpClientProvider) {
    return new ContentModule_ProvidesSDKConfigFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Returns a Retrofit. A null from the module raises NullPointerException before the cast, and no
   * instance is kept between calls.
   */
  public static Retrofit providesSDKConfig(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesSDKConfig(gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    return providesSDKConfig((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
