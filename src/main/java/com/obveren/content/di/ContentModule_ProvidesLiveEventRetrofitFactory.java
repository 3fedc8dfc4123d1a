package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the live-event Retrofit from Gson and an OkHttp client.
 */
public final class ContentModule_ProvidesLiveEventRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  public ContentModule_ProvidesLiveEventRetrofitFactory(d_2 gsonProvider,
      d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on every get(). Gson and OkHttpClient are distinct types, so swapped
    // providers fail here with ClassCastException.
    return providesLiveEventRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidesLiveEventRetrofitFactory create(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    return new ContentModule_ProvidesLiveEventRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Static entry for callers that already hold both values.
   */
  public static Retrofit providesLiveEventRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.providesLiveEventRetrofit(gson, okHttpClient));
  }
}
