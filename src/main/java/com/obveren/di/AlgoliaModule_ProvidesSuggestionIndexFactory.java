package com.obveren.di;

import search.a_2;
import search.c_2;

import dagger.internal.Factory;

/**
 * Takes the same client provider as the other index factories; this one asks for the suggestion
 * index.
 */
public final class AlgoliaModule_ProvidesSuggestionIndexFactory implements Factory {
  private final Factory clientSearchProvider;

  public AlgoliaModule_ProvidesSuggestionIndexFactory(Factory clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public c_2 get() {
    // The client is fetched per call; this factory keeps no index between calls.
    return providesSuggestionIndex((a_2) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesSuggestionIndexFactory create(
      Factory clientSearchProvider) {
    return new AlgoliaModule_ProvidesSuggestionIndexFactory(clientSearchProvider);
  }

  public static c_2 providesSuggestionIndex(a_2 clientSearch) {
    return (c_2) dagger.internal.Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.providesSuggestionIndex(clientSearch));
  }
}
