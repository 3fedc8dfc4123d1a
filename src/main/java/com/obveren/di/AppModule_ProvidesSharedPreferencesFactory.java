/*
 * Supplies SharedPreferences. get() resolves a Context and hands it to
 * AppModule.INSTANCE.providesSharedPreferences, and each get() calls the provider and the module
 * again.
 */
package com.obveren.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory {
  private final Factory contextProvider;

  public AppModule_ProvidesSharedPreferencesFactory(Factory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences((Context) contextProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(
      Factory contextProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(contextProvider);
  }

  /**
   * Works with a Context the caller already holds. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static SharedPreferences providesSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSharedPreferences(context));
  }
}
