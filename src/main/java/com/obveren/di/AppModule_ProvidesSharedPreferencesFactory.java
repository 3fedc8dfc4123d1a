package com.obveren.di;

import android.content.Context;
import android.content.SharedPreferences;

import kj.c_2;
import kj.d_2;

/**
 * Wraps one context provider; other factories here take this class's output as their sharePref
 * input.
 */
public final class AppModule_ProvidesSharedPreferencesFactory implements d_2 {
  private final d_2 contextProvider;

  public AppModule_ProvidesSharedPreferencesFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call asks the module again with the current context; this class caches nothing.
    return providesSharedPreferences((Context) contextProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(
      d_2 contextProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(Context context) {
    return (SharedPreferences) c_2.c(AppModule.INSTANCE.providesSharedPreferences(context));
  }
}
