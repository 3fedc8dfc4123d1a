/*
 * Supplies the suggestion Algolia Index. get() resolves a ClientSearch from the stored provider,
 * casts it, and passes it to AlgoliaModule.INSTANCE.providesSuggestionIndex, with no caching in
 * this class.
 */
package com.obveren.di;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;

import dagger.internal.Factory;

public final class AlgoliaModule_ProvidesSuggestionIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  public AlgoliaModule_ProvidesSuggestionIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public Index get() {
    // If the provider yields anything other than a ClientSearch, this cast throws
    // ClassCastException before the module is called.
    return providesSuggestionIndex((ClientSearch) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesSuggestionIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesSuggestionIndexFactory(clientSearchProvider);
  }

  /**
   * Takes a resolved client, and a null module result throws NullPointerException.
   */
  public static Index providesSuggestionIndex(ClientSearch clientSearch) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesSuggestionIndex(clientSearch));
  }
}
