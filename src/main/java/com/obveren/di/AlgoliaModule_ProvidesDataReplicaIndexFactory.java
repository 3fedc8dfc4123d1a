package com.obveren.di;

import search.a_2;
import search.c_2;

import kj.d_2;

/**
 * Same shape as the data index factory; only the module method that is called differs.
 */
public final class AlgoliaModule_ProvidesDataReplicaIndexFactory implements d_2 {
  private final d_2 clientSearchProvider;

  public AlgoliaModule_ProvidesDataReplicaIndexFactory(d_2 clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public c_2 get() {
    // A provider yielding something other than a_2 fails here at runtime, not at construction.
    return providesDataReplicaIndex((a_2) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesDataReplicaIndexFactory create(
      d_2 clientSearchProvider) {
    return new AlgoliaModule_ProvidesDataReplicaIndexFactory(clientSearchProvider);
  }

  public static c_2 providesDataReplicaIndex(a_2 clientSearch) {
    return (c_2) kj.c_2.c(AlgoliaModule.INSTANCE.providesDataReplicaIndex(clientSearch));
  }
}
