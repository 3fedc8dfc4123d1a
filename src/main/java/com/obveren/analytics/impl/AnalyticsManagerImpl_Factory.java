package com.obveren.analytics.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.account.repository.AuthenticationRepository;
import com.obveren.analytics.AnalyticsRepository;
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl;
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl;
import com.obveren.content.repository.SDKConfigRepository;

import fm.a_2;

import kotlinx.coroutines.CoroutineDispatcher;

import rj.d_2;

/**
 * Builds an AnalyticsManagerImpl from eight providers. Nothing is cached here: each get() builds a
 * new manager and fetches every dependency again.
 */
public final class AnalyticsManagerImpl_Factory implements d_2 {
  private final a_2 contextProvider;

  private final a_2 adobeRepositoryProvider;

  private final a_2 sdkConfigRepositoryProvider;

  private final a_2 analyticsRepositoryProvider;

  private final a_2 galritraRepositoryProvider;

  private final a_2 sharedPreferencesProvider;

  private final a_2 authenticationRepositoryProvider;

  private final a_2 dispatcherProvider;

  /**
   * The parameters all share one type, so if two are swapped the code still compiles and the wrong
   * dependency is injected. The order must match create and newInstance.
   */
  public AnalyticsManagerImpl_Factory(a_2 contextProvider,
      a_2 adobeRepositoryProvider, a_2 sdkConfigRepositoryProvider,
      a_2 analyticsRepositoryProvider, a_2 galritraRepositoryProvider,
      a_2 sharedPreferencesProvider, a_2 authenticationRepositoryProvider,
      a_2 dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.adobeRepositoryProvider = adobeRepositoryProvider;
    this.sdkConfigRepositoryProvider = sdkConfigRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.galritraRepositoryProvider = galritraRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AnalyticsManagerImpl_Factory create(a_2 contextProvider,
      a_2 adobeRepositoryProvider, a_2 sdkConfigRepositoryProvider,
      a_2 analyticsRepositoryProvider, a_2 galritraRepositoryProvider,
      a_2 sharedPreferencesProvider, a_2 authenticationRepositoryProvider,
      a_2 dispatcherProvider) {
    return new AnalyticsManagerImpl_Factory(contextProvider, adobeRepositoryProvider, sdkConfigRepositoryProvider, analyticsRepositoryProvider, galritraRepositoryProvider, sharedPreferencesProvider, authenticationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the manager from dependencies that are already resolved, without going through the
   * providers.
   */
  public static AnalyticsManagerImpl newInstance(Context context,
      AdobeRepositoryImpl adobeRepository, SDKConfigRepository sdkConfigRepository,
      AnalyticsRepository analyticsRepository, GalritraRepositoryImpl galritraRepository,
      SharedPreferences sharedPreferences, AuthenticationRepository authenticationRepository,
      CoroutineDispatcher dispatcher) {
    return new AnalyticsManagerImpl(context, adobeRepository, sdkConfigRepository, analyticsRepository, galritraRepository, sharedPreferences, authenticationRepository, dispatcher);
  }

  @Override
  public AnalyticsManagerImpl get() {
    // These casts are not checked at compile time. A provider bound to the wrong type fails here
    // with a ClassCastException.
    return newInstance((Context)contextProvider.get(), (AdobeRepositoryImpl)adobeRepositoryProvider.get(), (SDKConfigRepository)sdkConfigRepositoryProvider.get(), (AnalyticsRepository)analyticsRepositoryProvider.get(), (GalritraRepositoryImpl)galritraRepositoryProvider.get(), (SharedPreferences)sharedPreferencesProvider.get(), (AuthenticationRepository)authenticationRepositoryProvider.get(), (CoroutineDispatcher)dispatcherProvider.get());
  }
}
