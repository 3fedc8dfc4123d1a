package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the core cache Retrofit from Gson and the cache OkHttp client.
 */
public final class ContentModule_ProvidesCoreCacheRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 cacheOkHttpClientProvider;

  public ContentModule_ProvidesCoreCacheRetrofitFactory(d_2 gsonProvider,
      d_2 cacheOkHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.cacheOkHttpClientProvider = cacheOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // cacheOkHttpClientProvider is read on every get(). Wiring the plain client provider here
    // would compile and pass the cast, since both yield OkHttpClient.
    return providesCoreCacheRetrofit((Gson) gsonProvider.get(), (OkHttpClient) cacheOkHttpClientProvider.get());
  }

  public static ContentModule_ProvidesCoreCacheRetrofitFactory create(d_2 gsonProvider,
      d_2 cacheOkHttpClientProvider) {
    return new ContentModule_ProvidesCoreCacheRetrofitFactory(gsonProvider, cacheOkHttpClientProvider);
  }

  /**
   * Static entry for callers that already hold both values.
   */
  public static Retrofit providesCoreCacheRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.providesCoreCacheRetrofit(gson, okHttpClient));
  }
}
