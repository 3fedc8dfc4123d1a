package com.obveren.di;

import android.content.Context;
import android.content.SharedPreferences;

import inappupdate.InAppUpdateManager;

import kj.c_2;
import kj.d_2;

/**
 * Needs both a context and shared preferences; both providers are asked on every get().
 */
public final class AppModule_ProvidesInAppUpdateManagerFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 sharePrefProvider;

  public AppModule_ProvidesInAppUpdateManagerFactory(d_2 contextProvider,
      d_2 sharePrefProvider) {
    this.contextProvider = contextProvider;
    this.sharePrefProvider = sharePrefProvider;
  }

  @Override
  public InAppUpdateManager get() {
    // Arguments go in the order context, then preferences; the two field types cannot stop these
    // providers being swapped.
    return providesInAppUpdateManager((Context) contextProvider.get(), (SharedPreferences) sharePrefProvider.get());
  }

  public static AppModule_ProvidesInAppUpdateManagerFactory create(d_2 contextProvider,
      d_2 sharePrefProvider) {
    return new AppModule_ProvidesInAppUpdateManagerFactory(contextProvider, sharePrefProvider);
  }

  public static InAppUpdateManager providesInAppUpdateManager(Context context,
      SharedPreferences sharePref) {
    // Takes resolved values, so it can be used without providers; the result goes through c_2.c
    // before the cast.
    return (InAppUpdateManager) c_2.c(AppModule.INSTANCE.providesInAppUpdateManager(context, sharePref));
  }
}
