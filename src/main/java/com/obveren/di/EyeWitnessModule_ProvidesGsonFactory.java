/*
 * Supplies a Gson instance from EyeWitnessModule.INSTANCE through one shared, stateless factory.
 */
package com.obveren.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EyeWitnessModule_ProvidesGsonFactory implements Factory {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static EyeWitnessModule_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again. A null result throws NullPointerException from
   * checkNotNullFromProvides.
   */
  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(EyeWitnessModule.INSTANCE.providesGson());
  }

  public static final class InstanceHolder {
    static final EyeWitnessModule_ProvidesGsonFactory INSTANCE = new EyeWitnessModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
