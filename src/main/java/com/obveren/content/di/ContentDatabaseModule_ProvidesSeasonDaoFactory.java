package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.SeasonDao;

import kj.c_2;
import kj.d_2;

/**
 * Every get resolves the database and asks the module for a SeasonDao. This class keeps no
 * instance.
 */
public final class ContentDatabaseModule_ProvidesSeasonDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesSeasonDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SeasonDao get() {
    return providesSeasonDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesSeasonDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesSeasonDaoFactory(dbProvider);
  }

  /**
   * Usable directly with an already resolved database, skipping the provider.
   */
  public static SeasonDao providesSeasonDao(ContentDatabase db) {
    return (SeasonDao) c_2.c(ContentDatabaseModule.INSTANCE.providesSeasonDao(db));
  }
}
