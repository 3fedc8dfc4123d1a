package com.obveren.di;

import android.app.Application;

import com.obveren.util.NetworkMonitor;

import kj.c_2;
import kj.d_2;

/**
 * Depends on Application, not on Context, so a provider that yields only a Context fails the cast
 * in get().
 */
public final class AppModule_ProvidesNetworkMonitorFactory implements d_2 {
  private final d_2 applicationProvider;

  public AppModule_ProvidesNetworkMonitorFactory(d_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The application is fetched and cast on every call; the monitor is rebuilt by the module each
    // time.
    return providesNetworkMonitor((Application) applicationProvider.get());
  }

  public static AppModule_ProvidesNetworkMonitorFactory create(
      d_2 applicationProvider) {
    return new AppModule_ProvidesNetworkMonitorFactory(applicationProvider);
  }

  public static NetworkMonitor providesNetworkMonitor(Application application) {
    return (NetworkMonitor) c_2.c(AppModule.INSTANCE.providesNetworkMonitor(application));
  }
}
