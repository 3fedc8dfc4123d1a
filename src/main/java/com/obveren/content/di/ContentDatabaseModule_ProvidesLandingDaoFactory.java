package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.ComponentDao;

import kj.c_2;
import kj.d_2;

/**
 * The method is named for a landing DAO but returns a ComponentDao. Each get resolves the database
 * and calls the module again.
 */
public final class ContentDatabaseModule_ProvidesLandingDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesLandingDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ComponentDao get() {
    // The cast fails at runtime if the provider yields anything other than a ContentDatabase.
    return providesLandingDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLandingDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesLandingDaoFactory(dbProvider);
  }

  public static ComponentDao providesLandingDao(ContentDatabase db) {
    return (ComponentDao) c_2.c(ContentDatabaseModule.INSTANCE.providesLandingDao(db));
  }
}
