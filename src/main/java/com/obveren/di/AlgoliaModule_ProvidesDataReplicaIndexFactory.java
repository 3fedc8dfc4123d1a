/*
 * Supplies the replica Algolia Index. Each get() resolves a ClientSearch from the stored provider
 * and passes it to AlgoliaModule.INSTANCE.providesDataReplicaIndex, and this class caches nothing
 * between calls.
 */
package com.obveren.di;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;

import dagger.internal.Factory;

public final class AlgoliaModule_ProvidesDataReplicaIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public AlgoliaModule_ProvidesDataReplicaIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public Index get() {
    // A provider yielding something other than ClientSearch fails here at runtime, not at construction.
    return providesDataReplicaIndex((ClientSearch) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesDataReplicaIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesDataReplicaIndexFactory(clientSearchProvider);
  }

  /**
   * Because it takes a resolved client, it runs without any provider. A null module result throws
   * NullPointerException from checkNotNullFromProvides.
   */
  public static Index providesDataReplicaIndex(ClientSearch clientSearch) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesDataReplicaIndex(clientSearch));
  }
}
