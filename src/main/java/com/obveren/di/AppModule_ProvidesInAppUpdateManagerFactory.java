/*
 * Supplies the InAppUpdateManager from two dependencies. get() resolves a Context and then a
 * SharedPreferences, in argument order, and passes both to
 * AppModule.INSTANCE.providesInAppUpdateManager. Each get() calls both providers and the module
 * again.
 */
package com.obveren.di;

import android.content.Context;
import android.content.SharedPreferences;

import inappupdate.InAppUpdateManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesInAppUpdateManagerFactory implements Factory {
  private final Factory contextProvider;

  /**
   * get() casts this value to SharedPreferences, so a provider of any other type throws
   * ClassCastException there.
   */
  private final Factory sharePrefProvider;

  public AppModule_ProvidesInAppUpdateManagerFactory(Factory contextProvider,
      Factory sharePrefProvider) {
    this.contextProvider = contextProvider;
    this.sharePrefProvider = sharePrefProvider;
  }

  @Override
  public InAppUpdateManager get() {
    return providesInAppUpdateManager((Context) contextProvider.get(), (SharedPreferences) sharePrefProvider.get());
  }

  /**
   * Returns a new factory on each call. Both parameters are typed Factory, so they must be passed
   * in Context, SharedPreferences order.
   */
  public static AppModule_ProvidesInAppUpdateManagerFactory create(Factory contextProvider,
      Factory sharePrefProvider) {
    return new AppModule_ProvidesInAppUpdateManagerFactory(contextProvider, sharePrefProvider);
  }

  public static InAppUpdateManager providesInAppUpdateManager(Context context,
      SharedPreferences sharePref) {
    // Takes resolved values, so it can be used without providers; the result goes through Preconditions.checkNotNullFromProvides
    // before the cast.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesInAppUpdateManager(context, sharePref));
  }
}
