/*
 * Produces the Retrofit built by ContentModule.INSTANCE.providesCoreCacheRetrofit from a Gson and
 * an OkHttpClient. The client comes from a provider named for the cache client, but this class
 * only casts the provider's result to OkHttpClient.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesCoreCacheRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  /**
   * The provider is stored as a raw Factory, so nothing here checks whether it yields the cache
   * client or some other OkHttpClient.
   */
  private final Factory cacheOkHttpClientProvider;

  public ContentModule_ProvidesCoreCacheRetrofitFactory(Factory gsonProvider,
      Factory cacheOkHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.cacheOkHttpClientProvider = cacheOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched first, then the client, and both are fetched again on every get().
    return providesCoreCacheRetrofit((Gson) gsonProvider.get(), (OkHttpClient) cacheOkHttpClientProvider.get());
  }

  public static ContentModule_ProvidesCoreCacheRetrofitFactory create(Factory gsonProvider,
      Factory cacheOkHttpClientProvider) {
    return new ContentModule_ProvidesCoreCacheRetrofitFactory(gsonProvider, cacheOkHttpClientProvider);
  }

  public static Retrofit providesCoreCacheRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws here.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesCoreCacheRetrofit(gson, okHttpClient));
  }
}
