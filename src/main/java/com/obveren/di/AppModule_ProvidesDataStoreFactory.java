/*
 * Supplies the Preferences DataStore. get() resolves a Context from the stored provider and passes
 * it to AppModule.INSTANCE.providesDataStore, and this class does no caching.
 */
package com.obveren.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesDataStoreFactory implements Factory {
  private final Factory contextProvider;

  public AppModule_ProvidesDataStoreFactory(Factory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesDataStore((Context) contextProvider.get());
  }

  public static AppModule_ProvidesDataStoreFactory create(Factory contextProvider) {
    return new AppModule_ProvidesDataStoreFactory(contextProvider);
  }

  /**
   * Can be called with a resolved Context. A null module result throws NullPointerException from
   * checkNotNullFromProvides.
   */
  public static DataStore<Preferences> providesDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDataStore(context));
  }
}
