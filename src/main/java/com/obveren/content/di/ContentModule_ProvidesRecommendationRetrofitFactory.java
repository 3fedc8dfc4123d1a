package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesRecommendationRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  /**
   * Both providers are typed d_2; passing them in the wrong order compiles but fails the Gson cast
   * in get().
   */
  public ContentModule_ProvidesRecommendationRetrofitFactory(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesRecommendationRetrofitFactory create(
      d_2 gsonProvider, d_2 okHttpClientProvider) {
    return new ContentModule_ProvidesRecommendationRetrofitFactory(
        gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesRecommendationRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(
        ContentModule.INSTANCE.providesRecommendationRetrofit(gson, okHttpClient));
  }

  /**
   * Each call asks both providers again and builds through the module, so no Retrofit is reused
   * here.
   */
  @Override
  public Retrofit get() {
    return providesRecommendationRetrofit(
        (Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
