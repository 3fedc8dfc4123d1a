package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.TopicDao;

import kj.c_2;
import kj.d_2;

/**
 * Each get pulls the database and asks the module for a TopicDao. This factory stores nothing
 * between calls.
 */
public final class ContentDatabaseModule_ProvidesTopicDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesTopicDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TopicDao get() {
    return providesTopicDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesTopicDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesTopicDaoFactory(dbProvider);
  }

  /**
   * Direct path for callers that already hold a ContentDatabase.
   */
  public static TopicDao providesTopicDao(ContentDatabase db) {
    return (TopicDao) c_2.c(ContentDatabaseModule.INSTANCE.providesTopicDao(db));
  }
}
