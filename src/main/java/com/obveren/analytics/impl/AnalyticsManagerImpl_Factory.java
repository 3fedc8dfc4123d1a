/*
 * Creates AnalyticsManagerImpl objects from eight dagger Providers, one per constructor argument.
 * create or the constructor stores the providers, and each get call asks every provider for a
 * value, casts it to the argument's type and passes all eight through newInstance, so every call
 * builds a new manager. newInstance also lets callers supply the arguments directly, without
 * providers.
 */
package com.obveren.analytics.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.account.repository.AuthenticationRepository;
import com.obveren.analytics.AnalyticsRepository;
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl;
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl;
import com.obveren.content.repository.SDKConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class AnalyticsManagerImpl_Factory implements Factory {
  /**
   * Providers are raw types, so get casts each result, and a provider yielding the wrong type
   * fails there with a ClassCastException.
   */
  private final Provider contextProvider;

  private final Provider adobeRepositoryProvider;

  private final Provider sdkConfigRepositoryProvider;

  private final Provider analyticsRepositoryProvider;

  private final Provider galritraRepositoryProvider;

  private final Provider sharedPreferencesProvider;

  private final Provider authenticationRepositoryProvider;

  private final Provider dispatcherProvider;

  public AnalyticsManagerImpl_Factory(Provider contextProvider,
      Provider adobeRepositoryProvider, Provider sdkConfigRepositoryProvider,
      Provider analyticsRepositoryProvider, Provider galritraRepositoryProvider,
      Provider sharedPreferencesProvider, Provider authenticationRepositoryProvider,
      Provider dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.adobeRepositoryProvider = adobeRepositoryProvider;
    this.sdkConfigRepositoryProvider = sdkConfigRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.galritraRepositoryProvider = galritraRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Argument order must match the constructor's, since all eight share the type Provider and a
   * swap would only surface at the casts in get.
   */
  public static AnalyticsManagerImpl_Factory create(Provider contextProvider,
      Provider adobeRepositoryProvider, Provider sdkConfigRepositoryProvider,
      Provider analyticsRepositoryProvider, Provider galritraRepositoryProvider,
      Provider sharedPreferencesProvider, Provider authenticationRepositoryProvider,
      Provider dispatcherProvider) {
    return new AnalyticsManagerImpl_Factory(contextProvider, adobeRepositoryProvider, sdkConfigRepositoryProvider, analyticsRepositoryProvider, galritraRepositoryProvider, sharedPreferencesProvider, authenticationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Argument order mirrors AnalyticsManagerImpl's constructor.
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
    // Providers are queried in constructor order, once per get call; whether each returns a shared
    // or fresh object depends on the provider.
    return newInstance((Context)contextProvider.get(), (AdobeRepositoryImpl)adobeRepositoryProvider.get(), (SDKConfigRepository)sdkConfigRepositoryProvider.get(), (AnalyticsRepository)analyticsRepositoryProvider.get(), (GalritraRepositoryImpl)galritraRepositoryProvider.get(), (SharedPreferences)sharedPreferencesProvider.get(), (AuthenticationRepository)authenticationRepositoryProvider.get(), (CoroutineDispatcher)dispatcherProvider.get());
  }
}
