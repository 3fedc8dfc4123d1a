/*
 * Supplies a StoryDao: each get() resolves a ContentDatabase from dbProvider and passes it to
 * ContentDatabaseModule.INSTANCE.providesStoryDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.StoryDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesStoryDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesStoryDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StoryDao get() {
    return providesStoryDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesStoryDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesStoryDaoFactory(dbProvider);
  }

  public static StoryDao providesStoryDao(ContentDatabase db) {
    // Rejects a null from the module via checkNotNullFromProvides, so a StoryDao is always
    // returned or an exception thrown.
    return (StoryDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesStoryDao(db));
  }
}
