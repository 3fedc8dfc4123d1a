/*
 * Creates a MenuService by passing a Retrofit to ContentModule.INSTANCE.providesMenuService. The
 * Retrofit comes from the provider handed to create(), which returns a new factory on every call.
 */
package com.obveren.content.di;

import com.obveren.content.network.MenuService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesMenuServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesMenuServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MenuService get() {
    // Each get() reads the provider again and runs the module method again.
    return providesMenuService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesMenuServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesMenuServiceFactory(retrofitProvider);
  }

  public static MenuService providesMenuService(Retrofit retrofit) {
    // A null service from the module throws here.
    return (MenuService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesMenuService(retrofit));
  }
}
