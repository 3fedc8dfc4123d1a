package com.obveren.di;

import com.urbanairship.UAirship;

import kj.c_2;
import kj.d_2;

/**
 * No inputs; the shared instance comes from InstanceHolder.
 */
public final class AppModule_ProvidesUAirshipFactory implements d_2 {
  @Override
  public UAirship get() {
    return providesUAirship();
  }

  public static AppModule_ProvidesUAirshipFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module result goes through c_2.c, then a cast to UAirship; a mismatch throws
   * ClassCastException.
   */
  public static UAirship providesUAirship() {
    return (UAirship) c_2.c(AppModule.INSTANCE.providesUAirship());
  }

  public static final class InstanceHolder {
    static final AppModule_ProvidesUAirshipFactory INSTANCE = new AppModule_ProvidesUAirshipFactory();

    private InstanceHolder() {}
  }
}
