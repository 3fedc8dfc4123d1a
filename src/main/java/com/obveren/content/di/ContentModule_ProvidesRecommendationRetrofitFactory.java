/*
 * Produces a Retrofit by reading a Gson and an OkHttpClient from two providers and passing both to
 * ContentModule.INSTANCE.providesRecommendationRetrofit. The static create builds the factory, and
 * the static providesRecommendationRetrofit runs the module call directly with instances already
 * in hand. get() keeps no instance, so every call builds through the module again.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesRecommendationRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  /**
   * Both providers are typed Factory; passing them in the wrong order compiles but fails the Gson cast
   * in get().
   */
  public ContentModule_ProvidesRecommendationRetrofitFactory(
      Factory gsonProvider, Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesRecommendationRetrofitFactory create(
      Factory gsonProvider, Factory okHttpClientProvider) {
    return new ContentModule_ProvidesRecommendationRetrofitFactory(
        gsonProvider, okHttpClientProvider);
  }

  /**
   * Throws NullPointerException if the module returns null instead of a Retrofit.
   */
  public static Retrofit providesRecommendationRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesRecommendationRetrofit(gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    return providesRecommendationRetrofit(
        (Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
