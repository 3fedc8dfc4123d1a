/*
 * Exposes ContentDatabaseModule.INSTANCE.providesAuthorDao through Dagger's Factory interface.
 * Each get() takes a ContentDatabase from dbProvider, hands it to the module and returns the
 * AuthorDao it builds.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.AuthorDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesAuthorDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesAuthorDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthorDao get() {
    return providesAuthorDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesAuthorDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesAuthorDaoFactory(dbProvider);
  }

  public static AuthorDao providesAuthorDao(ContentDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller ever
    // receives a null AuthorDao.
    return (AuthorDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesAuthorDao(db));
  }
}
