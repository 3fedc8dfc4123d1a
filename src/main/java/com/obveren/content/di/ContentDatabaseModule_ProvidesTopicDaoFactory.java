/*
 * Supplies a TopicDao: each get() resolves a ContentDatabase from dbProvider and passes it to
 * ContentDatabaseModule.INSTANCE.providesTopicDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.TopicDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesTopicDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesTopicDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TopicDao get() {
    return providesTopicDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesTopicDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesTopicDaoFactory(dbProvider);
  }

  public static TopicDao providesTopicDao(ContentDatabase db) {
    // Rejects a null from the module via checkNotNullFromProvides, so a TopicDao is always
    // returned or an exception thrown.
    return (TopicDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesTopicDao(db));
  }
}
