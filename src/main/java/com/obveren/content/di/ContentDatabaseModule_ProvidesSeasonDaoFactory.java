/*
 * Supplies a SeasonDao: get() resolves a ContentDatabase from dbProvider and passes it to
 * ContentDatabaseModule.INSTANCE.providesSeasonDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.SeasonDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesSeasonDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesSeasonDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SeasonDao get() {
    return providesSeasonDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesSeasonDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesSeasonDaoFactory(dbProvider);
  }

  public static SeasonDao providesSeasonDao(ContentDatabase db) {
    // A null from the module is rejected by checkNotNullFromProvides before the cast to SeasonDao.
    return (SeasonDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesSeasonDao(db));
  }
}
