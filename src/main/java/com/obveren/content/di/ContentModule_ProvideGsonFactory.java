/*
 * Serves the module's Gson through a dependency-free Factory: create() returns the single
 * InstanceHolder instance, and get() asks ContentModule.INSTANCE.provideGson each time.
 */
package com.obveren.content.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentModule_ProvideGsonFactory implements Factory {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static ContentModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return (Gson) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideGson());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so the factory exists only after the first
     * create() call.
     */
    static final ContentModule_ProvideGsonFactory INSTANCE = new ContentModule_ProvideGsonFactory();

    private InstanceHolder() {
    }
  }
}
