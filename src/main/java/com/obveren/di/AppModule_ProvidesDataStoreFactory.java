package com.obveren.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kj.c_2;
import kj.d_2;

/**
 * The context is fetched on each get(), so every call asks the module for a data store again.
 */
public final class AppModule_ProvidesDataStoreFactory implements d_2 {
  private final d_2 contextProvider;

  public AppModule_ProvidesDataStoreFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesDataStore((Context) contextProvider.get());
  }

  public static AppModule_ProvidesDataStoreFactory create(d_2 contextProvider) {
    return new AppModule_ProvidesDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> providesDataStore(Context context) {
    // The raw cast leaves the Preferences type argument unchecked at runtime.
    return (DataStore) c_2.c(AppModule.INSTANCE.providesDataStore(context));
  }
}
