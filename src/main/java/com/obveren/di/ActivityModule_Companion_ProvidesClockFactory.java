package com.obveren.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import org.threeten.bp.Clock;

/**
 * Stateless, so one shared instance serves every caller; each get() still asks the module for a
 * fresh result.
 */
public final class ActivityModule_Companion_ProvidesClockFactory implements Factory {
  @Override
  public Clock get() {
    return providesClock();
  }

  public static ActivityModule_Companion_ProvidesClockFactory create() {
    // The JVM runs the holder's initializer once, on the first call here, so no locking is needed.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callable without a factory instance; the module result goes through Preconditions.checkNotNullFromProvides and is then cast to
   * Clock.
   */
  public static Clock providesClock() {
    return Preconditions.checkNotNullFromProvides(ActivityModule.Companion.providesClock());
  }

  public static final class InstanceHolder {
    static final ActivityModule_Companion_ProvidesClockFactory INSTANCE = new ActivityModule_Companion_ProvidesClockFactory();

    private InstanceHolder() {}
  }
}
