package com.obveren.content.di;

import android.content.Context;

import com.obveren.content.db.ContentDatabase;

import kj.c_2;
import kj.d_2;

/**
 * Each get resolves a Context and asks the module for a database. This factory keeps no instance
 * itself.
 */
public final class ContentDatabaseModule_ProvidesDatabaseFactory implements d_2 {
  private final d_2 contextProvider;

  public ContentDatabaseModule_ProvidesDatabaseFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentDatabase get() {
    // Throws ClassCastException if the provider yields something that is not a Context.
    return providesDatabase((Context) contextProvider.get());
  }

  public static ContentDatabaseModule_ProvidesDatabaseFactory create(
      d_2 contextProvider) {
    return new ContentDatabaseModule_ProvidesDatabaseFactory(contextProvider);
  }

  public static ContentDatabase providesDatabase(Context context) {
    return (ContentDatabase) c_2.c(ContentDatabaseModule.INSTANCE.providesDatabase(context));
  }
}
