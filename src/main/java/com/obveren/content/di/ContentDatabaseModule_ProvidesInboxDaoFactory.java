/*
 * Resolves an InboxDao from the content database: get() asks dbProvider for a ContentDatabase and
 * hands it to ContentDatabaseModule.INSTANCE.providesInboxDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.inbox.dao.InboxDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesInboxDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesInboxDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxDao get() {
    return providesInboxDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesInboxDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesInboxDaoFactory(dbProvider);
  }

  public static InboxDao providesInboxDao(ContentDatabase db) {
    // Fails fast through checkNotNullFromProvides if the module gives back null instead of a DAO.
    return (InboxDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesInboxDao(db));
  }
}
