/*
 * Provides a RoomTransactionExecutor built from the content database. get() takes a
 * ContentDatabase from dbProvider and routes it through the static method, so the null check
 * applies on both paths.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.RoomTransactionExecutor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesTransactionExecutorFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesTransactionExecutorFactory(
      Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RoomTransactionExecutor get() {
    // The raw provider result is cast to ContentDatabase on each call; no executor or database is
    // kept between calls.
    return providesTransactionExecutor((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesTransactionExecutorFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesTransactionExecutorFactory(dbProvider);
  }

  /**
   * Callable directly with a resolved database. The module result passes through Preconditions.checkNotNullFromProvides before the
   * cast.
   */
  public static RoomTransactionExecutor providesTransactionExecutor(ContentDatabase db) {
    return (RoomTransactionExecutor) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesTransactionExecutor(db));
  }
}
