package com.obveren.di;

import android.content.SharedPreferences;

import kj.d_2;

/**
 * Unlike the other AppModule factories, this one hands back a plain String.
 */
public final class AppModule_ProvidesMeIdFactory implements d_2 {
  private final d_2 sharePrefProvider;

  public AppModule_ProvidesMeIdFactory(d_2 sharePrefProvider) {
    this.sharePrefProvider = sharePrefProvider;
  }

  @Override
  public String get() {
    return providesMeId((SharedPreferences) sharePrefProvider.get());
  }

  public static AppModule_ProvidesMeIdFactory create(
      d_2 sharePrefProvider) {
    return new AppModule_ProvidesMeIdFactory(sharePrefProvider);
  }

  /**
   * Returned as is, without the c_2.c call the other provider methods use, so whatever the module
   * returns reaches the caller.
   */
  public static String providesMeId(SharedPreferences sharePref) {
    return AppModule.INSTANCE.providesMeId(sharePref);
  }
}
