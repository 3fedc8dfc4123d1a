package com.obveren.analytics.galritra.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Has no caching. Every get() reads all three providers again and builds a new
 * GalritraRepositoryImpl, so instances share only what the providers themselves return.
 */
public final class GalritraRepositoryImpl_Factory implements Provider<GalritraRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public GalritraRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GalritraRepositoryImpl get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static GalritraRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new GalritraRepositoryImpl_Factory(contextProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * The argument order must match the GalritraRepositoryImpl constructor: context, preferences, then
   * Gson.
   */
  public static GalritraRepositoryImpl newInstance(Context context,
      SharedPreferences sharedPreferences, Gson gson) {
    return new GalritraRepositoryImpl(context, sharedPreferences, gson);
  }
}
