package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds a Retrofit builder from Gson alone. It takes no client provider.
 */
public final class ContentModule_ProvideRetrofitBuilderFactory implements d_2 {
  private final d_2 gsonProvider;

  public ContentModule_ProvideRetrofitBuilderFactory(d_2 gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // gsonProvider is read on every get(). A non-Gson value fails with ClassCastException here.
    return provideRetrofitBuilder((Gson) gsonProvider.get());
  }

  /**
   * Each call yields a new factory. Only the no-argument factories share one instance.
   */
  public static ContentModule_ProvideRetrofitBuilderFactory create(d_2 gsonProvider) {
    return new ContentModule_ProvideRetrofitBuilderFactory(gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(Gson gson) {
    return (Retrofit.Builder) c_2.c(ContentModule.INSTANCE.provideRetrofitBuilder(gson));
  }
}
