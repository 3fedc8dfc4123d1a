/*
 * Dagger factory that builds AnalyticsRepository from four providers held as raw Factory types.
 * create stores them, and get() pulls a value from each provider on every call, casts it to its
 * concrete type and hands the four to newInstance. newInstance creates a new repository on each
 * call.
 */
package com.obveren.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.analytics.api360.Api360UidService;
import com.obveren.content.network.AnalyticsService;

import dagger.internal.Factory;

public final class AnalyticsRepository_Factory implements Factory {
  private final Factory contextProvider;

  private final Factory analyticsServiceProvider;

  private final Factory api360MeIdServiceProvider;

  private final Factory sharedPreferencesProvider;

  public AnalyticsRepository_Factory(Factory contextProvider,
      Factory analyticsServiceProvider,
      Factory api360MeIdServiceProvider,
      Factory sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.api360MeIdServiceProvider = api360MeIdServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // A provider yielding the wrong type fails here with a ClassCastException; the order context,
    // analytics service, Api360UidService, preferences must match the repository constructor.
    return newInstance((Context) contextProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Api360UidService) api360MeIdServiceProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AnalyticsRepository_Factory create(Factory contextProvider,
      Factory analyticsServiceProvider,
      Factory api360MeIdServiceProvider,
      Factory sharedPreferencesProvider) {
    return new AnalyticsRepository_Factory(contextProvider, analyticsServiceProvider, api360MeIdServiceProvider, sharedPreferencesProvider);
  }

  public static AnalyticsRepository newInstance(Context context,
      AnalyticsService analyticsService, Api360UidService api360UidService,
      SharedPreferences sharedPreferences) {
    return new AnalyticsRepository(context, analyticsService, api360UidService, sharedPreferences);
  }
}
