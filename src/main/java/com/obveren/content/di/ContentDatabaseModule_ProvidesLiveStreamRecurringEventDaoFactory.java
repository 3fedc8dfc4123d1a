/*
 * Adapts ContentDatabaseModule.INSTANCE.providesLiveStreamRecurringEventDao to the Factory
 * interface. Construction only stores dbProvider, so the database is not touched until get() is
 * called; get() then routes through the static method, sharing its null check with direct callers.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveStreamRecurringEventDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory(
      Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveStreamRecurringEventDao get() {
    // Nothing is cached in this class: each call fetches the database from dbProvider again and
    // asks the module for a DAO.
    return providesLiveStreamRecurringEventDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory(dbProvider);
  }

  /**
   * Callers holding a ContentDatabase can use this directly. The module result goes through Preconditions.checkNotNullFromProvides
   * and is then cast.
   */
  public static LiveStreamRecurringEventDao providesLiveStreamRecurringEventDao(
      ContentDatabase db) {
    return (LiveStreamRecurringEventDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesLiveStreamRecurringEventDao(db));
  }
}
