/*
 * Builds a BeritaEntityRepository from a BeritaEntityService provider. The service is requested
 * only inside get(), and each get() yields a new repository.
 */
package com.obveren.content.repository;

import com.obveren.content.network.BeritaEntityService;

import javax.inject.Provider;

public final class BeritaEntityRepository_Factory implements Provider<BeritaEntityRepository> {
  private final Provider<BeritaEntityService> serviceProvider;

  public BeritaEntityRepository_Factory(Provider<BeritaEntityService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BeritaEntityRepository get() {
    // A null provider surfaces here as a NullPointerException, not at construction.
    return newInstance(serviceProvider.get());
  }

  public static BeritaEntityRepository_Factory create(
      Provider<BeritaEntityService> serviceProvider) {
    return new BeritaEntityRepository_Factory(serviceProvider);
  }

  public static BeritaEntityRepository newInstance(BeritaEntityService service) {
    return new BeritaEntityRepository(service);
  }
}
