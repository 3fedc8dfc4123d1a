package com.obveren.di;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Has no dependencies, so the instance is shared from InstanceHolder instead of being built per
 * create() call.
 */
public final class AlgoliaModule_ProvidesClientSearchFactory implements Factory {
  @Override
  public ClientSearch get() {
    return providesClientSearch();
  }

  public static AlgoliaModule_ProvidesClientSearchFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides and is then cast to ClientSearch; any other type fails here with
   * ClassCastException.
   */
  public static ClientSearch providesClientSearch() {
    return Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesClientSearch());
  }

  public static final class InstanceHolder {
    static final AlgoliaModule_ProvidesClientSearchFactory INSTANCE = new AlgoliaModule_ProvidesClientSearchFactory();

    private InstanceHolder() {}
  }
}
