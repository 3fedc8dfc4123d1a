/*
 * Produces the Retrofit built by ContentModule.INSTANCE.providesCoreRetrofit from a Gson and an
 * OkHttpClient. Both are pulled from the providers passed to create(), which returns a new factory
 * on each call.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesCoreRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  public ContentModule_ProvidesCoreRetrofitFactory(Factory gsonProvider,
      Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers and the module method run again on each get(), and each raw provider result
    // is cast on the way in.
    return providesCoreRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidesCoreRetrofitFactory create(Factory gsonProvider,
      Factory okHttpClientProvider) {
    return new ContentModule_ProvidesCoreRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesCoreRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws rather than being returned.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesCoreRetrofit(gson, okHttpClient));
  }
}
