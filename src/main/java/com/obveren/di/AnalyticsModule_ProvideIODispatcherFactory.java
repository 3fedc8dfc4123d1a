/*
 * Supplies the IO CoroutineDispatcher from AnalyticsModule.INSTANCE. The factory keeps no state,
 * so one shared instance serves every caller.
 */
package com.obveren.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AnalyticsModule_ProvideIODispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  /**
   * Every call returns the single InstanceHolder.INSTANCE, which the JVM creates when
   * InstanceHolder is first initialized.
   */
  public static AnalyticsModule_ProvideIODispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the module's IO dispatcher as CoroutineDispatcher; analytics takes a CoroutineDispatcher through its
   * dispatcherProvider.
   */
  public static CoroutineDispatcher provideIODispatcher() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideIODispatcher());
  }

  /**
   * The nested holder keeps that singleton lazy.
   */
  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideIODispatcherFactory INSTANCE = new AnalyticsModule_ProvideIODispatcherFactory();

    private InstanceHolder() {}
  }
}
