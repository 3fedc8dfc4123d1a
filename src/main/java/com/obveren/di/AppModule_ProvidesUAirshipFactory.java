/*
 * Supplies the UAirship object from AppModule.INSTANCE. The factory holds no providers or state,
 * so one lazily created instance is reused.
 */
package com.obveren.di;

import com.urbanairship.UAirship;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesUAirshipFactory implements Factory {
  @Override
  public UAirship get() {
    return providesUAirship();
  }

  /**
   * Every call returns the same InstanceHolder.INSTANCE, which is created when InstanceHolder
   * first initializes.
   */
  public static AppModule_ProvidesUAirshipFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides, then a cast to UAirship; a mismatch throws
   * ClassCastException.
   */
  public static UAirship providesUAirship() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesUAirship());
  }

  public static final class InstanceHolder {
    static final AppModule_ProvidesUAirshipFactory INSTANCE = new AppModule_ProvidesUAirshipFactory();

    private InstanceHolder() {}
  }
}
