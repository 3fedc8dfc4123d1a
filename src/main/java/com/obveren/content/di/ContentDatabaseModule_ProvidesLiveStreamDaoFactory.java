package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.LiveStreamDao;

import kj.c_2;
import kj.d_2;

/**
 * Supplies a LiveStreamDao from the database provider. This factory stores nothing, so each get
 * reaches the module anew.
 */
public final class ContentDatabaseModule_ProvidesLiveStreamDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesLiveStreamDaoFactory(d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveStreamDao get() {
    // Throws ClassCastException if the provider is bound to another type.
    return providesLiveStreamDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesLiveStreamDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesLiveStreamDaoFactory(dbProvider);
  }

  public static LiveStreamDao providesLiveStreamDao(ContentDatabase db) {
    return (LiveStreamDao) c_2.c(ContentDatabaseModule.INSTANCE.providesLiveStreamDao(db));
  }
}
