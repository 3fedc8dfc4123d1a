/*
 * Supplies ChartBeatTracker objects to dependency injection, building each one from a Context
 * taken from the wrapped provider.
 */
package com.obveren.analytics.impl;

import android.content.Context;

import javax.inject.Provider;

public final class ChartBeatTracker_Factory implements Provider<ChartBeatTracker> {
  private final Provider<Context> contextProvider;

  public ChartBeatTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider on every call and returns a new tracker each time, since no
   * instance is cached here.
   */
  @Override
  public ChartBeatTracker get() {
    return newInstance(contextProvider.get());
  }

  public static ChartBeatTracker_Factory create(Provider<Context> contextProvider) {
    return new ChartBeatTracker_Factory(contextProvider);
  }

  public static ChartBeatTracker newInstance(Context context) {
    return new ChartBeatTracker(context);
  }
}
