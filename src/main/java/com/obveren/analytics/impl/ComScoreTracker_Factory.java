/*
 * Creates ComScoreTracker objects for dependency injection, each from a Context that the wrapped
 * provider supplies.
 */
package com.obveren.analytics.impl;

import android.content.Context;

import javax.inject.Provider;

public final class ComScoreTracker_Factory implements Provider<ComScoreTracker> {
  private final Provider<Context> contextProvider;

  public ComScoreTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches a Context and builds a fresh tracker; the static newInstance gives the same
   * result for callers that already hold a Context.
   */
  @Override
  public ComScoreTracker get() {
    return newInstance(contextProvider.get());
  }

  public static ComScoreTracker_Factory create(Provider<Context> contextProvider) {
    return new ComScoreTracker_Factory(contextProvider);
  }

  public static ComScoreTracker newInstance(Context context) {
    return new ComScoreTracker(context);
  }
}
