/*
 * Builds a BreakingNewsRepository from providers of the network service, the BreakingNewsDao and a
 * RoomTransactionExecutor. The providers are held unresolved, and get() asks each one once, in
 * that order, returning a new repository on every call. newInstance builds one from ready objects.
 */
package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.BreakingNewsDao;
import com.obveren.content.network.BreakingNewsService;

import javax.inject.Provider;

public final class BreakingNewsRepository_Factory implements Provider<BreakingNewsRepository> {
  private final Provider<BreakingNewsService> apiServiceProvider;

  private final Provider<BreakingNewsDao> breakingNewsDaoProvider;

  private final Provider<RoomTransactionExecutor> transactionExecutorProvider;

  public BreakingNewsRepository_Factory(Provider<BreakingNewsService> apiServiceProvider,
      Provider<BreakingNewsDao> breakingNewsDaoProvider,
      Provider<RoomTransactionExecutor> transactionExecutorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.breakingNewsDaoProvider = breakingNewsDaoProvider;
    this.transactionExecutorProvider = transactionExecutorProvider;
  }

  @Override
  public BreakingNewsRepository get() {
    // Left-to-right evaluation means the service is resolved before the DAO and the executor; a
    // failing provider stops get() before any repository is made.
    return newInstance(apiServiceProvider.get(), breakingNewsDaoProvider.get(), transactionExecutorProvider.get());
  }

  public static BreakingNewsRepository_Factory create(
      Provider<BreakingNewsService> apiServiceProvider,
      Provider<BreakingNewsDao> breakingNewsDaoProvider,
      Provider<RoomTransactionExecutor> transactionExecutorProvider) {
    // Each call returns a separate factory, and nothing is shared between factories except the
    // providers passed in.
    return new BreakingNewsRepository_Factory(apiServiceProvider, breakingNewsDaoProvider, transactionExecutorProvider);
  }

  public static BreakingNewsRepository newInstance(BreakingNewsService apiService,
      BreakingNewsDao breakingNewsDao, RoomTransactionExecutor transactionExecutor) {
    return new BreakingNewsRepository(apiService, breakingNewsDao, transactionExecutor);
  }
}
