package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.RoomTransactionExecutor;

import kj.c_2;
import kj.d_2;

/**
 * Builds the transaction executor from the same database provider as the DAOs. Each get reaches
 * the module anew, since nothing is held here.
 */
public final class ContentDatabaseModule_ProvidesTransactionExecutorFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesTransactionExecutorFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RoomTransactionExecutor get() {
    return providesTransactionExecutor((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesTransactionExecutorFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesTransactionExecutorFactory(dbProvider);
  }

  /**
   * Callable directly with a resolved database. The module result passes through c_2.c before the
   * cast.
   */
  public static RoomTransactionExecutor providesTransactionExecutor(ContentDatabase db) {
    return (RoomTransactionExecutor) c_2.c(ContentDatabaseModule.INSTANCE.providesTransactionExecutor(db));
  }
}
