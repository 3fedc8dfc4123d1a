package com.obveren.di;

import search.a_2;

import kj.c_2;
import kj.d_2;

/**
 * Has no dependencies, so the instance is shared from InstanceHolder instead of being built per
 * create() call.
 */
public final class AlgoliaModule_ProvidesClientSearchFactory implements d_2 {
  @Override
  public a_2 get() {
    return providesClientSearch();
  }

  public static AlgoliaModule_ProvidesClientSearchFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The result goes through c_2.c and is then cast to a_2; any other type fails here with
   * ClassCastException.
   */
  public static a_2 providesClientSearch() {
    return (a_2) c_2.c(AlgoliaModule.INSTANCE.providesClientSearch());
  }

  public static final class InstanceHolder {
    static final AlgoliaModule_ProvidesClientSearchFactory INSTANCE = new AlgoliaModule_ProvidesClientSearchFactory();

    private InstanceHolder() {}
  }
}
