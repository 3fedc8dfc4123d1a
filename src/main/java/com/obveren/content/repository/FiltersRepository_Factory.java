/*
 * Builds a FiltersRepository from a FilterService provider, resolving the service only inside
 * get() and returning a new repository on every call.
 */
package com.obveren.content.repository;

import com.obveren.content.network.FilterService;

import javax.inject.Provider;

public final class FiltersRepository_Factory implements Provider<FiltersRepository> {
  private final Provider<FilterService> apiServiceProvider;

  public FiltersRepository_Factory(Provider<FilterService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FiltersRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static FiltersRepository_Factory create(Provider<FilterService> apiServiceProvider) {
    return new FiltersRepository_Factory(apiServiceProvider);
  }

  /**
   * Builds the repository straight from a ready FilterService, bypassing the provider.
   */
  public static FiltersRepository newInstance(FilterService apiService) {
    return new FiltersRepository(apiService);
  }
}
