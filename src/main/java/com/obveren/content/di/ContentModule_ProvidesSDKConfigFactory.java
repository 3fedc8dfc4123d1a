package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesSDKConfigFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  /**
   * Gson provider first, client second; both are d_2, so a swap compiles and only fails at the
   * cast in get().
   */
  public ContentModule_ProvidesSDKConfigFactory(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesSDKConfigFactory create(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    return new ContentModule_ProvidesSDKConfigFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Returns a Retrofit, not a config object; callers expecting otherwise get a Retrofit.
   */
  public static Retrofit providesSDKConfig(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.providesSDKConfig(gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    return providesSDKConfig((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
