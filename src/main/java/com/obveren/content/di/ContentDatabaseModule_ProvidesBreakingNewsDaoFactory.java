package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.BreakingNewsDao;

import kj.c_2;
import kj.d_2;

/**
 * Each get resolves the database anew and asks the module for a fresh BreakingNewsDao, since no
 * result is held here.
 */
public final class ContentDatabaseModule_ProvidesBreakingNewsDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesBreakingNewsDaoFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BreakingNewsDao get() {
    return providesBreakingNewsDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesBreakingNewsDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesBreakingNewsDaoFactory(dbProvider);
  }

  /**
   * Can be called directly with an already resolved database, skipping the provider.
   */
  public static BreakingNewsDao providesBreakingNewsDao(ContentDatabase db) {
    return (BreakingNewsDao) c_2.c(ContentDatabaseModule.INSTANCE.providesBreakingNewsDao(db));
  }
}
