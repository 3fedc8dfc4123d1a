/*
 * Supplies the Gson built by ContentModule.INSTANCE through Dagger's Factory interface. The
 * factory needs no inputs, so create() always returns the single instance held lazily in
 * InstanceHolder.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentModule_ProvidesGsonFactory implements Factory {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static ContentModule_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    // The module method runs again on every call, and a null Gson throws instead of being
    // returned.
    return (Gson) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesGson());
  }

  public static final class InstanceHolder {
    static final ContentModule_ProvidesGsonFactory INSTANCE = new ContentModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
