package com.obveren.di;

import search.a_2;
import search.c_2;

import kj.d_2;

/**
 * Takes the same client provider as the other index factories; this one asks for the suggestion
 * index.
 */
public final class AlgoliaModule_ProvidesSuggestionIndexFactory implements d_2 {
  private final d_2 clientSearchProvider;

  public AlgoliaModule_ProvidesSuggestionIndexFactory(d_2 clientSearchProvider) {
    this.clientSearchProvider = clientSearchProvider;
  }

  @Override
  public c_2 get() {
    // The client is fetched per call; this factory keeps no index between calls.
    return providesSuggestionIndex((a_2) clientSearchProvider.get());
  }

  public static AlgoliaModule_ProvidesSuggestionIndexFactory create(
      d_2 clientSearchProvider) {
    return new AlgoliaModule_ProvidesSuggestionIndexFactory(clientSearchProvider);
  }

  public static c_2 providesSuggestionIndex(a_2 clientSearch) {
    return (c_2) kj.c_2.c(AlgoliaModule.INSTANCE.providesSuggestionIndex(clientSearch));
  }
}
