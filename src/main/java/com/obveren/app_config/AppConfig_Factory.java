/*
 * Creates AppConfig objects for a javax.inject graph from a Preferences DataStore provider, either
 * through get() or through the static create and newInstance methods.
 */
package com.obveren.app_config;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class AppConfig_Factory implements Provider<AppConfig> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppConfig_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Each call fetches the DataStore from its provider and wraps it in a new AppConfig; whether the
   * instances share one DataStore depends on that provider.
   */
  @Override
  public AppConfig get() {
    return newInstance(dataStoreProvider.get());
  }

  public static AppConfig_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppConfig_Factory(dataStoreProvider);
  }

  /**
   * Static path for callers that already hold a DataStore and need no provider.
   */
  public static AppConfig newInstance(DataStore<Preferences> dataStore) {
    return new AppConfig(dataStore);
  }
}
