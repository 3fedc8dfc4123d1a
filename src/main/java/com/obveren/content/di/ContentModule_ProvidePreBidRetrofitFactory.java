package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the PreBid Retrofit from Gson and an OkHttp client.
 */
public final class ContentModule_ProvidePreBidRetrofitFactory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 okHttpClientProvider;

  public ContentModule_ProvidePreBidRetrofitFactory(d_2 gsonProvider,
      d_2 okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are declared as d_2, so passing them swapped compiles. The mistake only
    // surfaces here as a ClassCastException.
    return providePreBidRetrofit((Gson) gsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ContentModule_ProvidePreBidRetrofitFactory create(d_2 gsonProvider,
      d_2 okHttpClientProvider) {
    return new ContentModule_ProvidePreBidRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Callers that already hold a Gson and a client can use this directly and skip the providers.
   */
  public static Retrofit providePreBidRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return (Retrofit) c_2.c(ContentModule.INSTANCE.providePreBidRetrofit(gson, okHttpClient));
  }
}
