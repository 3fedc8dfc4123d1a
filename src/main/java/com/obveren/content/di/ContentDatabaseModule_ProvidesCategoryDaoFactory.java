package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.CategoryDao;

import kj.c_2;
import kj.d_2;

/**
 * Holds only the database provider. Every get pulls from it and calls the module again, so nothing
 * is reused here.
 */
public final class ContentDatabaseModule_ProvidesCategoryDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesCategoryDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    // The cast fails at runtime if the provider is wired to a different type.
    return providesCategoryDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesCategoryDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesCategoryDaoFactory(dbProvider);
  }

  public static CategoryDao providesCategoryDao(ContentDatabase db) {
    return (CategoryDao) c_2.c(ContentDatabaseModule.INSTANCE.providesCategoryDao(db));
  }
}
