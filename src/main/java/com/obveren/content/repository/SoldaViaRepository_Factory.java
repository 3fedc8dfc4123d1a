/*
 * Each get() asks the service provider first and the AuthorDao provider second, then returns a new
 * SoldaViaRepository; no instance is kept between calls.
 */
package com.obveren.content.repository;

import com.obveren.content.db.dao.AuthorDao;
import com.obveren.content.network.TopicLandingService;

import javax.inject.Provider;

/**
 * Builds SoldaViaRepository from a TopicLandingService and an AuthorDao, resolved only when
 * get() runs.
 */
public final class SoldaViaRepository_Factory implements Provider<SoldaViaRepository> {
  private final Provider<TopicLandingService> apiServiceProvider;

  private final Provider<AuthorDao> authorDaoProvider;

  /**
   * Stores both providers unchecked, so a null one fails with a NullPointerException only at
   * get().
   */
  public SoldaViaRepository_Factory(Provider<TopicLandingService> apiServiceProvider,
      Provider<AuthorDao> authorDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authorDaoProvider = authorDaoProvider;
  }

  @Override
  public SoldaViaRepository get() {
    return newInstance(apiServiceProvider.get(), authorDaoProvider.get());
  }

  public static SoldaViaRepository_Factory create(
      Provider<TopicLandingService> apiServiceProvider,
      Provider<AuthorDao> authorDaoProvider) {
    // Each call returns a new factory.
    return new SoldaViaRepository_Factory(apiServiceProvider, authorDaoProvider);
  }

  public static SoldaViaRepository newInstance(TopicLandingService apiService,
      AuthorDao authorDao) {
    // Skips the providers and passes the service and DAO straight through, in constructor order.
    return new SoldaViaRepository(apiService, authorDao);
  }
}
