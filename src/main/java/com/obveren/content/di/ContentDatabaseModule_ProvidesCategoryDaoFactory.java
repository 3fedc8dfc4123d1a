/*
 * Supplies a CategoryDao by pulling a ContentDatabase from dbProvider on each get() and passing it
 * to ContentDatabaseModule.INSTANCE.providesCategoryDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.CategoryDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesCategoryDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesCategoryDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    // The database is fetched anew from dbProvider on every call; this class keeps no instance, so
    // any sharing depends on that provider.
    return providesCategoryDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesCategoryDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesCategoryDaoFactory(dbProvider);
  }

  public static CategoryDao providesCategoryDao(ContentDatabase db) {
    return (CategoryDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesCategoryDao(db));
  }
}
