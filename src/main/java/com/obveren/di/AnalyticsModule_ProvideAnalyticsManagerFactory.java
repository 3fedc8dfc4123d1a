/*
 * Builds the AnalyticsManager from eight dependencies. The constructor or create() stores eight
 * providers, and each get() resolves all of them, casts each one, and passes them through the
 * static method to AnalyticsModule.INSTANCE.provideAnalyticsManager. Nothing is cached here, so
 * every get() resolves all eight dependencies and calls the module again. A null module result
 * ends in NullPointerException from checkNotNullFromProvides.
 */
package com.obveren.di;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.account.repository.AuthenticationRepository;
import com.obveren.analytics.AnalyticsManager;
import com.obveren.analytics.AnalyticsRepository;
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl;
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl;
import com.obveren.content.repository.SDKConfigRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * All eight fields share the type Factory, so the compiler cannot catch two providers passed in the
 * wrong order.
 */
public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory {
  /**
   * get() casts this value to Context, so an Application also passes because Application is a
   * Context subclass.
   */
  private final Factory contextProvider;

  private final Factory analyticsRepositoryProvider;

  private final Factory adobeRepositoryProvider;

  private final Factory galritraRepositoryProvider;

  private final Factory authenticationRepositoryProvider;

  private final Factory sharedPreferencesProvider;

  private final Factory sdkConfigRepositoryProvider;

  /**
   * The cast in get() accepts any CoroutineDispatcher. The IO and main dispatcher factories both
   * produce that type, so which one arrives depends only on how this provider is wired.
   */
  private final Factory dispatcherProvider;

  /**
   * Only stores the providers, in the same order that create() passes them; no provider is called
   * until get().
   */
  public AnalyticsModule_ProvideAnalyticsManagerFactory(Factory contextProvider,
      Factory analyticsRepositoryProvider,
      Factory adobeRepositoryProvider,
      Factory galritraRepositoryProvider,
      Factory authenticationRepositoryProvider,
      Factory sharedPreferencesProvider,
      Factory sdkConfigRepositoryProvider,
      Factory dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.adobeRepositoryProvider = adobeRepositoryProvider;
    this.galritraRepositoryProvider = galritraRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sdkConfigRepositoryProvider = sdkConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * All eight arguments are evaluated before the call, so a cast failure or a provider exception
   * stops get() before the module runs.
   */
  @Override
  public AnalyticsManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. The Adobe
    // and Galritra casts name concrete classes, so those providers must supply exactly those
    // implementations.
    return provideAnalyticsManager((Context) contextProvider.get(), (AnalyticsRepository) analyticsRepositoryProvider.get(), (AdobeRepositoryImpl) adobeRepositoryProvider.get(), (GalritraRepositoryImpl) galritraRepositoryProvider.get(), (AuthenticationRepository) authenticationRepositoryProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(), (SDKConfigRepository) sdkConfigRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-argument factories in this package, which
   * hand out one shared instance.
   */
  public static AnalyticsModule_ProvideAnalyticsManagerFactory create(
      Factory contextProvider,
      Factory analyticsRepositoryProvider,
      Factory adobeRepositoryProvider,
      Factory galritraRepositoryProvider,
      Factory authenticationRepositoryProvider,
      Factory sharedPreferencesProvider,
      Factory sdkConfigRepositoryProvider,
      Factory dispatcherProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(contextProvider, analyticsRepositoryProvider, adobeRepositoryProvider, galritraRepositoryProvider, authenticationRepositoryProvider, sharedPreferencesProvider, sdkConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes resolved values, so it can be called without any providers; the module result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static AnalyticsManager provideAnalyticsManager(Context context,
      AnalyticsRepository analyticsRepository, AdobeRepositoryImpl adobeRepository,
      GalritraRepositoryImpl galritraRepository, AuthenticationRepository authenticationRepository,
      SharedPreferences sharedPreferences, SDKConfigRepository sdkConfigRepository,
      CoroutineDispatcher dispatcher) {
    // Forwards all eight arguments unchanged to the module singleton. Only the result is
    // null-checked here, not the arguments.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsManager(context, analyticsRepository, adobeRepository, galritraRepository, authenticationRepository, sharedPreferences, sdkConfigRepository, dispatcher));
  }
}
