package com.obveren.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Unlike the other AppModule factories, this one hands back a plain String.
 */
public final class AppModule_ProvidesMeIdFactory implements Factory {
  private final Factory sharePrefProvider;

  public AppModule_ProvidesMeIdFactory(Factory sharePrefProvider) {
    this.sharePrefProvider = sharePrefProvider;
  }

  @Override
  public String get() {
    return providesMeId((SharedPreferences) sharePrefProvider.get());
  }

  public static AppModule_ProvidesMeIdFactory create(
      Factory sharePrefProvider) {
    return new AppModule_ProvidesMeIdFactory(sharePrefProvider);
  }

  /**
   * Returned as is, without the Preconditions.checkNotNullFromProvides call the other provider
   * methods use, so whatever the module returns reaches the caller.
   */
  public static String providesMeId(SharedPreferences sharePref) {
    return AppModule.INSTANCE.providesMeId(sharePref);
  }
}
