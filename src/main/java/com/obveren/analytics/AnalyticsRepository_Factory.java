package com.obveren.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.analytics.api360.Api360UidService;
import com.obveren.content.network.AnalyticsService;

import kj.d_2;

/**
 * Builds a new AnalyticsRepository on every get(), taking each dependency from its provider at
 * that moment.
 */
public final class AnalyticsRepository_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 analyticsServiceProvider;

  private final d_2 api360MeIdServiceProvider;

  private final d_2 sharedPreferencesProvider;

  public AnalyticsRepository_Factory(d_2 contextProvider,
      d_2 analyticsServiceProvider,
      d_2 api360MeIdServiceProvider,
      d_2 sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.api360MeIdServiceProvider = api360MeIdServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Each cast assumes the provider in that position supplies that type. A mismatch throws
    // ClassCastException here rather than in the constructor.
    return newInstance((Context) contextProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (Api360UidService) api360MeIdServiceProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static AnalyticsRepository_Factory create(d_2 contextProvider,
      d_2 analyticsServiceProvider,
      d_2 api360MeIdServiceProvider,
      d_2 sharedPreferencesProvider) {
    return new AnalyticsRepository_Factory(contextProvider, analyticsServiceProvider, api360MeIdServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the repository directly from dependencies the caller already has, without going through
   * the providers.
   */
  public static AnalyticsRepository newInstance(Context context,
      AnalyticsService analyticsService, Api360UidService api360UidService,
      SharedPreferences sharedPreferences) {
    return new AnalyticsRepository(context, analyticsService, api360UidService, sharedPreferences);
  }
}
