package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesUidRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  /**
   * Gson provider first, client second; both are d_2, so a swap compiles and fails only at the
   * cast in get().
   */
  public ContentModule_ProvidesUidRetrofitFactory(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesUidRetrofitFactory create(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    return new ContentModule_ProvidesUidRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesUidRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(
        ContentModule.INSTANCE.providesUidRetrofit(gson, okHttpClient));
  }

  /**
   * Each call asks both providers again, so any reuse depends on them, not on this class.
   */
  @Override
  public Retrofit get() {
    return providesUidRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
