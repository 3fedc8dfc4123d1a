package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the core Retrofit from Gson and an OkHttp client.
 */
public final class ContentModule_ProvidesCoreRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  public ContentModule_ProvidesCoreRetrofitFactory(d_2 gsonProvider,
      d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on every get(). A swapped pair fails here with ClassCastException,
    // because the two types differ.
    return providesCoreRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidesCoreRetrofitFactory create(d_2 gsonProvider,
      d_2 okHttpClientProvider) {
    return new ContentModule_ProvidesCoreRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Static entry for callers that already hold both values.
   */
  public static Retrofit providesCoreRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.providesCoreRetrofit(gson, okHttpClient));
  }
}
