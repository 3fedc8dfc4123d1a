/*
 * Provides GFK2Tracker objects to dependency injection, building each from a Context supplied by
 * the wrapped provider.
 */
package com.obveren.analytics.impl;

import android.content.Context;

import javax.inject.Provider;

public final class GFK2Tracker_Factory implements Provider<GFK2Tracker> {
  private final Provider<Context> contextProvider;

  public GFK2Tracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached, so every get() makes a new tracker from whatever Context the provider
   * returns at that moment.
   */
  @Override
  public GFK2Tracker get() {
    return newInstance(contextProvider.get());
  }

  public static GFK2Tracker_Factory create(Provider<Context> contextProvider) {
    return new GFK2Tracker_Factory(contextProvider);
  }

  public static GFK2Tracker newInstance(Context context) {
    return new GFK2Tracker(context);
  }
}
