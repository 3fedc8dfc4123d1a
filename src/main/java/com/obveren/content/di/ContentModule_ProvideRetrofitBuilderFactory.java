/*
 * Produces a Retrofit.Builder from a Gson taken from the stored provider. The provider is queried
 * again on every get(), and the result goes to ContentModule.INSTANCE.provideRetrofitBuilder.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvideRetrofitBuilderFactory implements Factory {
  private final Factory gsonProvider;

  public ContentModule_ProvideRetrofitBuilderFactory(Factory gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The raw provider result is cast to Gson here, so a provider of the wrong type fails with a
    // ClassCastException only when get() runs.
    return provideRetrofitBuilder((Gson) gsonProvider.get());
  }

  public static ContentModule_ProvideRetrofitBuilderFactory create(Factory gsonProvider) {
    return new ContentModule_ProvideRetrofitBuilderFactory(gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(Gson gson) {
    // A null Builder from the module throws here instead of being returned.
    return (Retrofit.Builder) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideRetrofitBuilder(gson));
  }
}
