package com.obveren.di;

import kj.c_2;
import kj.d_2;

import okhttp3.OkHttpClient;

/**
 * No dependencies, so create() never builds a new factory.
 */
public final class EyeWitnessModule_ProvidesOkHttpClientFactory implements d_2 {
  @Override
  public OkHttpClient get() {
    return providesOkHttpClient();
  }

  public static EyeWitnessModule_ProvidesOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The result goes through c_2.c before the cast; this class never keeps the client.
   */
  public static OkHttpClient providesOkHttpClient() {
    return (OkHttpClient) c_2.c(EyeWitnessModule.INSTANCE.providesOkHttpClient());
  }

  public static final class InstanceHolder {
    static final EyeWitnessModule_ProvidesOkHttpClientFactory INSTANCE = new EyeWitnessModule_ProvidesOkHttpClientFactory();

    private InstanceHolder() {}
  }
}
