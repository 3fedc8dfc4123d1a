/*
 * Produces the Retrofit that ContentModule.INSTANCE.providePreBidRetrofit builds from a Gson and
 * an OkHttpClient. Both come from providers stored at create() time and are read again on every
 * get(). Several factories in this package take the same two inputs and differ only in which
 * module method they call.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ContentModule_ProvidePreBidRetrofitFactory implements Factory {
  private final Factory gsonProvider;

  private final Factory okHttpClientProvider;

  public ContentModule_ProvidePreBidRetrofitFactory(Factory gsonProvider,
      Factory okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are declared as Factory, so passing them swapped compiles. The mistake only
    // surfaces here as a ClassCastException.
    return providePreBidRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidePreBidRetrofitFactory create(Factory gsonProvider,
      Factory okHttpClientProvider) {
    // A new factory is returned on each call, because it holds the two providers it was given.
    return new ContentModule_ProvidePreBidRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providePreBidRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // If the module returns null, this throws, so a caller of get() never receives a null
    // Retrofit.
    return (Retrofit) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providePreBidRetrofit(gson, okHttpClient));
  }
}
