/*
 * Supplies an OkHttpClient from EyeWitnessModule.INSTANCE. Both get() and the static method reach
 * the module, and create() always returns the one holder instance.
 */
package com.obveren.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class EyeWitnessModule_ProvidesOkHttpClientFactory implements Factory {
  @Override
  public OkHttpClient get() {
    return providesOkHttpClient();
  }

  public static EyeWitnessModule_ProvidesOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before the cast; this class never keeps the client.
   */
  public static OkHttpClient providesOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(EyeWitnessModule.INSTANCE.providesOkHttpClient());
  }

  /**
   * The holder class makes the JVM build the singleton on first access to INSTANCE, and class
   * initialization makes that thread-safe.
   */
  public static final class InstanceHolder {
    static final EyeWitnessModule_ProvidesOkHttpClientFactory INSTANCE = new EyeWitnessModule_ProvidesOkHttpClientFactory();

    private InstanceHolder() {}
  }
}
