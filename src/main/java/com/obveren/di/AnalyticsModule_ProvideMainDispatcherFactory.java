package com.obveren.di;

import an.g0_2;

import kj.c_2;
import kj.d_2;

/**
 * Same g0_2 type as the IO dispatcher factory, so the two cannot be told apart by type alone.
 */
public final class AnalyticsModule_ProvideMainDispatcherFactory implements d_2 {
  @Override
  public g0_2 get() {
    return provideMainDispatcher();
  }

  public static AnalyticsModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Shares g0_2 with the IO dispatcher, so consumers must be wired to the right one by name.
   */
  public static g0_2 provideMainDispatcher() {
    return (g0_2) c_2.c(AnalyticsModule.INSTANCE.provideMainDispatcher());
  }

  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideMainDispatcherFactory INSTANCE = new AnalyticsModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
