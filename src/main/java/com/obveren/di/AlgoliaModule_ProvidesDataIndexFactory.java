package com.obveren.di;

import search.a_2;
import search.c_2;

import dagger.internal.Factory;

public final class AlgoliaModule_ProvidesDataIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  /**
   * Keeps the provider, not a client, so the client is only fetched when get() runs.
   */
  public AlgoliaModule_ProvidesDataIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public c_2 get() {
    // The provider is queried on every call, so whether indices share one client depends on that
    // provider.
    return providesDataIndex((a_2) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesDataIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesDataIndexFactory(clientSearchProvider);
  }

  public static c_2 providesDataIndex(a_2 clientSearch) {
    return (c_2) dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesDataIndex(clientSearch));
  }
}
