/*
 * Wraps ContentDatabaseModule.INSTANCE.providesLandingDao, which yields a ComponentDao, as a
 * Dagger Factory. Each get() takes a fresh ContentDatabase lookup from dbProvider.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.ComponentDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesLandingDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesLandingDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ComponentDao get() {
    return providesLandingDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLandingDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesLandingDaoFactory(dbProvider);
  }

  public static ComponentDao providesLandingDao(ContentDatabase db) {
    // The module result is typed ComponentDao even though the method is named providesLandingDao;
    // the null check runs before the cast.
    return (ComponentDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesLandingDao(db));
  }
}
