/*
 * Builds AdobeRepositoryImpl objects for a javax.inject graph from a Context provider and a
 * SharedPreferences provider. The static create and newInstance methods give the same results
 * without an instance of this factory.
 */
package com.obveren.analytics.adobe.impl;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Caches nothing: each get() asks both providers again and constructs a new repository, so
 * repositories share only what the providers hand back.
 */
public final class AdobeRepositoryImpl_Factory implements Provider<AdobeRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AdobeRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdobeRepositoryImpl get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static AdobeRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AdobeRepositoryImpl_Factory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Argument order must match the AdobeRepositoryImpl constructor, context first and then
   * preferences; callers that already hold both values can skip the providers.
   */
  public static AdobeRepositoryImpl newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new AdobeRepositoryImpl(context, sharedPreferences);
  }
}
