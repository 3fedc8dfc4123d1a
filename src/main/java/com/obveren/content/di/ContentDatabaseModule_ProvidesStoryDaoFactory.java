package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.StoryDao;

import kj.c_2;
import kj.d_2;

/**
 * Supplies a StoryDao from the database provider. No result is cached here, so each get calls the
 * module again.
 */
public final class ContentDatabaseModule_ProvidesStoryDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesStoryDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StoryDao get() {
    // Throws ClassCastException if the provider yields a different type.
    return providesStoryDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesStoryDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesStoryDaoFactory(dbProvider);
  }

  public static StoryDao providesStoryDao(ContentDatabase db) {
    return (StoryDao) c_2.c(ContentDatabaseModule.INSTANCE.providesStoryDao(db));
  }
}
