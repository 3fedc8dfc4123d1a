package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveEventDao;

import kj.c_2;
import kj.d_2;

/**
 * Every get resolves the database and asks the module for a LiveEventDao. No instance is kept
 * here.
 */
public final class ContentDatabaseModule_ProvidesLiveEventDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesLiveEventDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveEventDao get() {
    return providesLiveEventDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveEventDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveEventDaoFactory(dbProvider);
  }

  /**
   * Static path for callers that already hold the database, skipping the provider.
   */
  public static LiveEventDao providesLiveEventDao(ContentDatabase db) {
    return (LiveEventDao) c_2.c(ContentDatabaseModule.INSTANCE.providesLiveEventDao(db));
  }
}
