/*
 * Produces a Retrofit from a Gson and an OkHttpClient through
 * ContentModule.INSTANCE.providesUidRetrofit. get() reads the Gson provider, then the client
 * provider, and hands both to the static providesUidRetrofit, which callers holding both objects
 * can also use directly.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesUidRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  /**
   * Gson provider first, client second; both are Factory, so a swap compiles and fails only at the
   * cast in get().
   */
  public ContentModule_ProvidesUidRetrofitFactory(
      Factory gsonProvider, Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ContentModule_ProvidesUidRetrofitFactory create(
      Factory gsonProvider, Factory okHttpClientProvider) {
    return new ContentModule_ProvidesUidRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * A null from the module throws NullPointerException. The factory keeps no instance, so each
   * call goes through the module again.
   */
  public static Retrofit providesUidRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesUidRetrofit(gson, okHttpClient));
  }

  @Override
  public Retrofit get() {
    return providesUidRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
