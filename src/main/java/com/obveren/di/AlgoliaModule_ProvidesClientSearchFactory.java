package com.obveren.di;

import search.a_2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Has no dependencies, so the instance is shared from InstanceHolder instead of being built per
 * create() call.
 */
public final class AlgoliaModule_ProvidesClientSearchFactory implements Factory {
  @Override
  public a_2 get() {
    return providesClientSearch();
  }

  public static AlgoliaModule_ProvidesClientSearchFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides and is then cast to a_2; any other type fails here with
   * ClassCastException.
   */
  public static a_2 providesClientSearch() {
    return (a_2) Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesClientSearch());
  }

  public static final class InstanceHolder {
    static final AlgoliaModule_ProvidesClientSearchFactory INSTANCE = new AlgoliaModule_ProvidesClientSearchFactory();

    private InstanceHolder() {}
  }
}
