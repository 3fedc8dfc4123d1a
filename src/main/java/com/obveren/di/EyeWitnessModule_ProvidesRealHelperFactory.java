/*
 * Supplies an AppContextHolder. get() resolves a Context from the stored provider, casts it, and
 * passes it to EyeWitnessModule.INSTANCE.providesRealHelper.
 */
package com.obveren.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.core.AppContextHolder;

public final class EyeWitnessModule_ProvidesRealHelperFactory implements Factory {
  private final Factory contextProvider;

  public EyeWitnessModule_ProvidesRealHelperFactory(Factory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppContextHolder get() {
    // Runs the provider and the module on every call, so this class adds no caching of its own.
    return providesRealHelper((Context) contextProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static EyeWitnessModule_ProvidesRealHelperFactory create(Factory contextProvider) {
    return new EyeWitnessModule_ProvidesRealHelperFactory(contextProvider);
  }

  /**
   * Callable directly with a Context; the module result goes through Preconditions.checkNotNullFromProvides and is then cast.
   */
  public static AppContextHolder providesRealHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(EyeWitnessModule.INSTANCE.providesRealHelper(context));
  }
}
