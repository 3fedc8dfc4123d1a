package com.obveren.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

/**
 * Stateless, so the single InstanceHolder instance serves all callers.
 */
public final class EyeWitnessModule_ProvidesGsonFactory implements d_2 {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static EyeWitnessModule_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again; whether callers share one Gson depends on the module.
   */
  public static Gson providesGson() {
    return (Gson) c_2.c(EyeWitnessModule.INSTANCE.providesGson());
  }

  public static final class InstanceHolder {
    static final EyeWitnessModule_ProvidesGsonFactory INSTANCE = new EyeWitnessModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
