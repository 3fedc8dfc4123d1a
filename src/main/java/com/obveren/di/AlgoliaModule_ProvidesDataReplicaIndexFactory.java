package com.obveren.di;

import search.a_2;
import search.c_2;

import dagger.internal.Factory;

/**
 * Same shape as the data index factory; only the module method that is called differs.
 */
public final class AlgoliaModule_ProvidesDataReplicaIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  public AlgoliaModule_ProvidesDataReplicaIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public c_2 get() {
    // A provider yielding something other than a_2 fails here at runtime, not at construction.
    return providesDataReplicaIndex((a_2) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesDataReplicaIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesDataReplicaIndexFactory(clientSearchProvider);
  }

  public static c_2 providesDataReplicaIndex(a_2 clientSearch) {
    return (c_2) dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesDataReplicaIndex(clientSearch));
  }
}
