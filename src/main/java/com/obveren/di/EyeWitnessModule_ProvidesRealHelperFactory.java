package com.obveren.di;

import android.content.Context;

import kj.c_2;
import kj.d_2;

import app.core.AppContextHolder;

/**
 * Takes a Context provider even though the product is an AppContextHolder; the context is fetched
 * per get().
 */
public final class EyeWitnessModule_ProvidesRealHelperFactory implements d_2 {
  private final d_2 contextProvider;

  public EyeWitnessModule_ProvidesRealHelperFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppContextHolder get() {
    return providesRealHelper((Context) contextProvider.get());
  }

  public static EyeWitnessModule_ProvidesRealHelperFactory create(d_2 contextProvider) {
    return new EyeWitnessModule_ProvidesRealHelperFactory(contextProvider);
  }

  /**
   * Callable directly with a Context; the module result goes through c_2.c and is then cast.
   */
  public static AppContextHolder providesRealHelper(Context context) {
    return (AppContextHolder) c_2.c(EyeWitnessModule.INSTANCE.providesRealHelper(context));
  }
}
