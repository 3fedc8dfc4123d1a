/*
 * Bridges Dagger's Factory interface to ContentDatabaseModule.INSTANCE.providesBreakingNewsDao. A
 * get() call resolves the database from dbProvider, then delegates to the static method, which the
 * module call and null check sit behind.
 */
package com.obveren.content.di;

import com.obveren.content.db.ContentDatabase;
import com.obveren.content.db.dao.BreakingNewsDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesBreakingNewsDaoFactory implements Factory {
  private final Factory dbProvider;

  public ContentDatabaseModule_ProvidesBreakingNewsDaoFactory(
      Factory dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BreakingNewsDao get() {
    // dbProvider is a raw Factory, so its Object result is cast; anything other than a
    // ContentDatabase fails here with ClassCastException.
    return providesBreakingNewsDao((ContentDatabase) dbProvider.get());
  }

  public static ContentDatabaseModule_ProvidesBreakingNewsDaoFactory create(
      Factory dbProvider) {
    return new ContentDatabaseModule_ProvidesBreakingNewsDaoFactory(dbProvider);
  }

  public static BreakingNewsDao providesBreakingNewsDao(ContentDatabase db) {
    return (BreakingNewsDao) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesBreakingNewsDao(db));
  }
}
