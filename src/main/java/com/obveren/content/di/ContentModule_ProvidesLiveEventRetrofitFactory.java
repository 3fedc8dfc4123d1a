/*
 * Produces the Retrofit built by ContentModule.INSTANCE.providesLiveEventRetrofit from a Gson and
 * an OkHttpClient. Both are taken from the providers stored at create() time, and each get()
 * queries both providers and calls the module method again.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesLiveEventRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  public ContentModule_ProvidesLiveEventRetrofitFactory(Factory gsonProvider,
      Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Gson provider is called before the client provider. Because both are raw Factory types,
    // swapping them at create() would fail only at these casts.
    return providesLiveEventRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidesLiveEventRetrofitFactory create(
      Factory gsonProvider, Factory okHttpClientProvider) {
    return new ContentModule_ProvidesLiveEventRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesLiveEventRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws here.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesLiveEventRetrofit(gson, okHttpClient));
  }
}
