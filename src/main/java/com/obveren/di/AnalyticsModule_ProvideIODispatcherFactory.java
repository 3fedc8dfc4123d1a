package com.obveren.di;

import an.g0_2;

import kj.c_2;
import kj.d_2;

/**
 * Stateless and shared through InstanceHolder; each get() asks the module again.
 */
public final class AnalyticsModule_ProvideIODispatcherFactory implements d_2 {
  @Override
  public g0_2 get() {
    return provideIODispatcher();
  }

  public static AnalyticsModule_ProvideIODispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the module's IO dispatcher as g0_2; analytics takes a g0_2 through its
   * dispatcherProvider.
   */
  public static g0_2 provideIODispatcher() {
    return (g0_2) c_2.c(AnalyticsModule.INSTANCE.provideIODispatcher());
  }

  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideIODispatcherFactory INSTANCE = new AnalyticsModule_ProvideIODispatcherFactory();

    private InstanceHolder() {}
  }
}
