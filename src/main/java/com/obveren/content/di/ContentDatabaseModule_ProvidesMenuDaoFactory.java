/*
 * Obtains a MenuDao by feeding the ContentDatabase from dbProvider into
 * ContentDatabaseModule.INSTANCE.providesMenuDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.MenuDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesMenuDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesMenuDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MenuDao get() {
    return providesMenuDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesMenuDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesMenuDaoFactory(dbProvider);
  }

  public static MenuDao providesMenuDao(ContentDatabase db) {
    // checkNotNullFromProvides throws instead of passing on a null returned by the module.
    return (MenuDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesMenuDao(db));
  }
}
