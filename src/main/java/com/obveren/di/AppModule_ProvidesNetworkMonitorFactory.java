/*
 * Supplies a NetworkMonitor. get() resolves the application from the stored provider and passes it
 * to AppModule.INSTANCE.providesNetworkMonitor, without caching.
 */
package com.obveren.di;

import android.app.Application;

import com.obveren.util.NetworkMonitor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesNetworkMonitorFactory implements Factory {
  private final Factory applicationProvider;

  public AppModule_ProvidesNetworkMonitorFactory(Factory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The cast needs an Application, so a provider that yields a plain Context such as an Activity
    // throws ClassCastException here.
    return providesNetworkMonitor((Application) applicationProvider.get());
  }

  public static AppModule_ProvidesNetworkMonitorFactory create(
      Factory applicationProvider) {
    return new AppModule_ProvidesNetworkMonitorFactory(applicationProvider);
  }

  public static NetworkMonitor providesNetworkMonitor(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkMonitor(application));
  }
}
