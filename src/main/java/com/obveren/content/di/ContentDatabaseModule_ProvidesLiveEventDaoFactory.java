/*
 * Delivers a LiveEventDao by resolving a ContentDatabase from dbProvider and delegating to
 * ContentDatabaseModule.INSTANCE.providesLiveEventDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveEventDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesLiveEventDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesLiveEventDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveEventDao get() {
    return providesLiveEventDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveEventDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveEventDaoFactory(dbProvider);
  }

  public static LiveEventDao providesLiveEventDao(ContentDatabase db) {
    // Callers already holding a database can call this directly; a null from the module makes
    // checkNotNullFromProvides throw.
    return (LiveEventDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesLiveEventDao(db));
  }
}
