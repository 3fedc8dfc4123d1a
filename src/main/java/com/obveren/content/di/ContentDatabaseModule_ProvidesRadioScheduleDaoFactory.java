package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.RadioScheduleDao;

import kj.c_2;
import kj.d_2;

/**
 * Yields a RadioScheduleDao built from the database provider. The factory holds no DAO, so every
 * get calls the module again.
 */
public final class ContentDatabaseModule_ProvidesRadioScheduleDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesRadioScheduleDaoFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RadioScheduleDao get() {
    // The cast fails at runtime if the provider does not yield a ContentDatabase.
    return providesRadioScheduleDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesRadioScheduleDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesRadioScheduleDaoFactory(dbProvider);
  }

  public static RadioScheduleDao providesRadioScheduleDao(ContentDatabase db) {
    return (RadioScheduleDao) c_2.c(ContentDatabaseModule.INSTANCE.providesRadioScheduleDao(db));
  }
}
