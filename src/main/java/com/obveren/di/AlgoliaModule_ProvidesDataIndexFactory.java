/*
 * Supplies an Algolia Index for the data search. get() asks the stored provider for a
 * ClientSearch, casts it, and passes it to AlgoliaModule.INSTANCE.providesDataIndex, so each call
 * reaches both the provider and the module again.
 */
package com.obveren.di;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;

import dagger.internal.Factory;

public final class AlgoliaModule_ProvidesDataIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  public AlgoliaModule_ProvidesDataIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public Index get() {
    return providesDataIndex((ClientSearch) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesDataIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesDataIndexFactory(clientSearchProvider);
  }

  /**
   * This can be called with an already resolved client. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static Index providesDataIndex(ClientSearch clientSearch) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesDataIndex(clientSearch));
  }
}
