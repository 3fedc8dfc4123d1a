/*
 * Supplies an SsoManager from AppModule.INSTANCE through one stateless factory that every create()
 * caller shares.
 */
package com.obveren.di;

import com.valnedor.mobilesso.SsoManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModule_ProvidesMCMobileSSOFactory implements Factory {
  @Override
  public SsoManager get() {
    return providesMCMobileSSO();
  }

  public static AppModule_ProvidesMCMobileSSOFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no inputs. A null module result throws NullPointerException from
   * checkNotNullFromProvides.
   */
  public static SsoManager providesMCMobileSSO() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesMCMobileSSO());
  }

  public static final class InstanceHolder {
    static final AppModule_ProvidesMCMobileSSOFactory INSTANCE = new AppModule_ProvidesMCMobileSSOFactory();

    private InstanceHolder() {}
  }
}
