/*
 * Produces the ContentDatabase itself from an Android Context. get() obtains the Context from
 * contextProvider and passes it to ContentDatabaseModule.INSTANCE.providesDatabase; this factory
 * holds no database of its own, so each get() call reaches the module again.
 */
package com.obveren.content.di;

import android.content.Context;

import com.obveren.content.db.ContentDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContentDatabaseModule_ProvidesDatabaseFactory implements Factory {
  private final Factory contextProvider;

  public ContentDatabaseModule_ProvidesDatabaseFactory(Factory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentDatabase get() {
    return providesDatabase((Context) contextProvider.get());
  }

  public static ContentDatabaseModule_ProvidesDatabaseFactory create(
      Factory contextProvider) {
    return new ContentDatabaseModule_ProvidesDatabaseFactory(contextProvider);
  }

  public static ContentDatabase providesDatabase(Context context) {
    // A null database from the module is turned into an exception by checkNotNullFromProvides
    // rather than being returned.
    return (ContentDatabase) Preconditions.checkNotNullFromProvides(ContentDatabaseModule.INSTANCE.providesDatabase(context));
  }
}
