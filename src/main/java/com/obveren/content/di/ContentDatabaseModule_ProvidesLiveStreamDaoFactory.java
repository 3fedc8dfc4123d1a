/*
 * Delivers a LiveStreamDao by resolving a ContentDatabase from dbProvider and delegating to
 * ContentDatabaseModule.INSTANCE.providesLiveStreamDao.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveStreamDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesLiveStreamDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesLiveStreamDaoFactory(Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveStreamDao get() {
    // The lookup and cast happen on every get(); a provider yielding a non-ContentDatabase fails
    // here with ClassCastException.
    return providesLiveStreamDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveStreamDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveStreamDaoFactory(dbProvider);
  }

  public static LiveStreamDao providesLiveStreamDao(ContentDatabase db) {
    return (LiveStreamDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesLiveStreamDao(db));
  }
}
