package com.obveren.di;

import an.g0_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.account.repository.AuthenticationRepository;
import com.obveren.analytics.AnalyticsManager;
import com.obveren.analytics.AnalyticsRepository;
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl;
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl;
import com.obveren.content.repository.SDKConfigRepository;

import kj.c_2;
import kj.d_2;

/**
 * All eight fields share the type d_2, so the compiler cannot catch two providers passed in the
 * wrong order.
 */
public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 analyticsRepositoryProvider;

  private final d_2 adobeRepositoryProvider;

  private final d_2 galritraRepositoryProvider;

  private final d_2 authenticationRepositoryProvider;

  private final d_2 sharedPreferencesProvider;

  private final d_2 sdkConfigRepositoryProvider;

  private final d_2 dispatcherProvider;

  /**
   * Parameter order must match create() and provideAnalyticsManager; a swap only surfaces as a
   * ClassCastException in get().
   */
  public AnalyticsModule_ProvideAnalyticsManagerFactory(d_2 contextProvider,
      d_2 analyticsRepositoryProvider,
      d_2 adobeRepositoryProvider,
      d_2 galritraRepositoryProvider,
      d_2 authenticationRepositoryProvider,
      d_2 sharedPreferencesProvider,
      d_2 sdkConfigRepositoryProvider,
      d_2 dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.adobeRepositoryProvider = adobeRepositoryProvider;
    this.galritraRepositoryProvider = galritraRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sdkConfigRepositoryProvider = sdkConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. The Adobe
    // and Galritra casts name concrete classes, so those providers must supply exactly those
    // implementations.
    return provideAnalyticsManager((Context) contextProvider.get(), (AnalyticsRepository) analyticsRepositoryProvider.get(), (AdobeRepositoryImpl) adobeRepositoryProvider.get(), (GalritraRepositoryImpl) galritraRepositoryProvider.get(), (AuthenticationRepository) authenticationRepositoryProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(), (SDKConfigRepository) sdkConfigRepositoryProvider.get(), (g0_2) dispatcherProvider.get());
  }

  /**
   * Only forwards to the constructor; keep its parameter order the same as the constructor's.
   */
  public static AnalyticsModule_ProvideAnalyticsManagerFactory create(
      d_2 contextProvider,
      d_2 analyticsRepositoryProvider,
      d_2 adobeRepositoryProvider,
      d_2 galritraRepositoryProvider,
      d_2 authenticationRepositoryProvider,
      d_2 sharedPreferencesProvider,
      d_2 sdkConfigRepositoryProvider,
      d_2 dispatcherProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(contextProvider, analyticsRepositoryProvider, adobeRepositoryProvider, galritraRepositoryProvider, authenticationRepositoryProvider, sharedPreferencesProvider, sdkConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes resolved values, so it can be called without any providers; the module result goes
   * through c_2.c.
   */
  public static AnalyticsManager provideAnalyticsManager(Context context,
      AnalyticsRepository analyticsRepository, AdobeRepositoryImpl adobeRepository,
      GalritraRepositoryImpl galritraRepository, AuthenticationRepository authenticationRepository,
      SharedPreferences sharedPreferences, SDKConfigRepository sdkConfigRepository,
      g0_2 dispatcher) {
    return (AnalyticsManager) c_2.c(AnalyticsModule.INSTANCE.provideAnalyticsManager(context, analyticsRepository, adobeRepository, galritraRepository, authenticationRepository, sharedPreferences, sdkConfigRepository, dispatcher));
  }
}
