package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveStreamRecurringEventDao;

import kj.c_2;
import kj.d_2;

/**
 * Produces the recurring-event DAO from the database provider. Because nothing is cached in this
 * class, each get calls the module again.
 */
public final class ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveStreamRecurringEventDao get() {
    return providesLiveStreamRecurringEventDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory(dbProvider);
  }

  /**
   * Callers holding a ContentDatabase can use this directly. The module result goes through c_2.c
   * and is then cast.
   */
  public static LiveStreamRecurringEventDao providesLiveStreamRecurringEventDao(
      ContentDatabase db) {
    return (LiveStreamRecurringEventDao) c_2.c(ContentDatabaseModule.INSTANCE.providesLiveStreamRecurringEventDao(db));
  }
}
