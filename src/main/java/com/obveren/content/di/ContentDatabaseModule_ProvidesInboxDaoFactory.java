package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.inbox.dao.InboxDao;

import kj.c_2;
import kj.d_2;

/**
 * Yields an InboxDao from a ContentDatabase, although InboxDao sits in a different package from
 * the other DAOs. This class caches nothing.
 */
public final class ContentDatabaseModule_ProvidesInboxDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesInboxDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxDao get() {
    return providesInboxDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesInboxDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesInboxDaoFactory(dbProvider);
  }

  /**
   * Usable directly when the database is already resolved, without going through a provider.
   */
  public static InboxDao providesInboxDao(ContentDatabase db) {
    return (InboxDao) c_2.c(ContentDatabaseModule.INSTANCE.providesInboxDao(db));
  }
}
