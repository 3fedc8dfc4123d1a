package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.AuthorDao;

import kj.c_2;
import kj.d_2;

/**
 * Yields an AuthorDao built from the database provider. This class caches nothing, so each get
 * asks the module again.
 */
public final class ContentDatabaseModule_ProvidesAuthorDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesAuthorDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthorDao get() {
    // Throws ClassCastException if the provider yields anything other than a ContentDatabase.
    return providesAuthorDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesAuthorDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesAuthorDaoFactory(dbProvider);
  }

  public static AuthorDao providesAuthorDao(ContentDatabase db) {
    return (AuthorDao) c_2.c(ContentDatabaseModule.INSTANCE.providesAuthorDao(db));
  }
}
