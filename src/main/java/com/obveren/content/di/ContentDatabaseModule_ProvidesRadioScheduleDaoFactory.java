/*
 * Supplies a RadioScheduleDao: get() resolves a ContentDatabase from dbProvider and hands it to
 * ContentDatabaseModule.INSTANCE.providesRadioScheduleDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.RadioScheduleDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesRadioScheduleDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesRadioScheduleDaoFactory(
      Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RadioScheduleDao get() {
    // dbProvider is raw, so its result is cast here; the lookup repeats on every call because this
    // factory stores no database.
    return providesRadioScheduleDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesRadioScheduleDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesRadioScheduleDaoFactory(dbProvider);
  }

  public static RadioScheduleDao providesRadioScheduleDao(ContentDatabase db) {
    return (RadioScheduleDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesRadioScheduleDao(db));
  }
}
