package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.MenuDao;

import kj.c_2;
import kj.d_2;

/**
 * Each get pulls the database from the provider and asks the module for a MenuDao. Nothing is
 * reused here.
 */
public final class ContentDatabaseModule_ProvidesMenuDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesMenuDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MenuDao get() {
    return providesMenuDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesMenuDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesMenuDaoFactory(dbProvider);
  }

  /**
   * Direct entry point that bypasses the provider when the database is already at hand.
   */
  public static MenuDao providesMenuDao(ContentDatabase db) {
    return (MenuDao) c_2.c(ContentDatabaseModule.INSTANCE.providesMenuDao(db));
  }
}
