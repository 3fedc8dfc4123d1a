/*
 * Supplies a NotificationCategoryService by taking a Retrofit from the stored provider and handing
 * it to ContentModule.INSTANCE. get() is the injection path, while the static create and
 * providesNotificationCategoryService let callers build the factory or bypass it. The factory
 * keeps no result, so each get() asks the provider again and re-runs the module method.
 */
package com.obveren.content.di;

import com.obveren.settings.network.NotificationCategoryService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesNotificationCategoryServiceFactory implements Factory {
  /**
   * Raw Factory, so its get() returns Object; this is why get() casts the value to Retrofit, and
   * any other type throws ClassCastException.
   */
  private final Factory retrofitProvider;

  public ContentModule_ProvidesNotificationCategoryServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesNotificationCategoryServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesNotificationCategoryServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a Retrofit already in hand; the module result passes through Preconditions.checkNotNullFromProvides
   * before the cast.
   */
  public static NotificationCategoryService providesNotificationCategoryService(Retrofit retrofit) {
    return (NotificationCategoryService) Preconditions.checkNotNullFromProvides(
        ContentModule.INSTANCE.providesNotificationCategoryService(retrofit));
  }

  @Override
  public NotificationCategoryService get() {
    return providesNotificationCategoryService((Retrofit) retrofitProvider.get());
  }
}
