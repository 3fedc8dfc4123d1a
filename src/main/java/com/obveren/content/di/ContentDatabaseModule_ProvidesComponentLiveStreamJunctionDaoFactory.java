package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao;

import kj.c_2;
import kj.d_2;

/**
 * Supplies the junction DAO from the database provider. This factory holds no DAO, so repeated get
 * calls each reach the module.
 */
public final class ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory implements d_2 {
  private final d_2 dbProvider;

  public ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ComponentLiveStreamJunctionDao get() {
    return providesComponentLiveStreamJunctionDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory create(
      d_2 dbProvider) {
    return new ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory(dbProvider);
  }

  /**
   * Static entry point for callers that already hold a ContentDatabase. The module result passes
   * through c_2.c before the cast.
   */
  public static ComponentLiveStreamJunctionDao providesComponentLiveStreamJunctionDao(
      ContentDatabase db) {
    return (ComponentLiveStreamJunctionDao) c_2.c(ContentDatabaseModule.INSTANCE.providesComponentLiveStreamJunctionDao(db));
  }
}
