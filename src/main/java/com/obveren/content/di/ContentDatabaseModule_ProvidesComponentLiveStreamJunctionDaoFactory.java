/*
 * Turns ContentDatabaseModule.INSTANCE.providesComponentLiveStreamJunctionDao into a Dagger
 * Factory. The constructor only stores dbProvider; nothing is resolved until get(), which fetches
 * the ContentDatabase and routes it through the static method below, so the same null check
 * applies whether the DAO is obtained via the factory or directly.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory(
      Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ComponentLiveStreamJunctionDao get() {
    // The raw Factory returns Object, so this cast throws ClassCastException if dbProvider yields
    // something other than a ContentDatabase; nothing is cached here, so each call reaches the
    // module again.
    return providesComponentLiveStreamJunctionDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory(dbProvider);
  }

  /**
   * Static entry point for callers that already hold a ContentDatabase. The module result passes
   * through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static ComponentLiveStreamJunctionDao providesComponentLiveStreamJunctionDao(
      ContentDatabase db) {
    return (ComponentLiveStreamJunctionDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesComponentLiveStreamJunctionDao(db));
  }
}
