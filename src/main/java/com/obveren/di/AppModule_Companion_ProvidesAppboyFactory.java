/*
 * Supplies an Appboy instance for dependency injection: get() takes a Context from the injected
 * provider and passes it to providesAppboy, which builds the instance through AppModule.Companion.
 */
package com.obveren.di;

import android.content.Context;

import com.appboy.Appboy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvidesAppboyFactory implements Factory {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvidesAppboyFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Appboy get() {
    // No instance is cached here, so each get() asks the provider for a Context again.
    return providesAppboy((Context) contextProvider.get());
  }

  public static AppModule_Companion_ProvidesAppboyFactory create(Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvidesAppboyFactory(contextProvider);
  }

  public static Appboy providesAppboy(Context context) {
    // Throws if the companion method returns null.
    return (Appboy) Preconditions.checkNotNullFromProvides(AppModule.Companion.providesAppboy(context));
  }
}
