/*
 * Produces the Retrofit built by ContentModule.INSTANCE.providesAdsRetrofit from a Gson and an
 * OkHttpClient. Both are pulled from the providers passed to create(). Each get() queries both
 * providers and calls the module method again.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesAdsRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  public ContentModule_ProvidesAdsRetrofitFactory(Factory gsonProvider,
      Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Gson provider is called before the OkHttpClient provider. Each result is cast from the
    // raw Factory type, so a mismatched provider only fails at this point.
    return providesAdsRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidesAdsRetrofitFactory create(Factory gsonProvider,
      Factory okHttpClientProvider) {
    return new ContentModule_ProvidesAdsRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesAdsRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws rather than being returned.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesAdsRetrofit(gson, okHttpClient));
  }
}
