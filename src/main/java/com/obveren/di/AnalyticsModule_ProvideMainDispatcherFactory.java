package com.obveren.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Same CoroutineDispatcher type as the IO dispatcher factory, so the two cannot be told apart by type alone.
 */
public final class AnalyticsModule_ProvideMainDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static AnalyticsModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Shares CoroutineDispatcher with the IO dispatcher, so consumers must be wired to the right one by name.
   */
  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideMainDispatcher());
  }

  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideMainDispatcherFactory INSTANCE = new AnalyticsModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
