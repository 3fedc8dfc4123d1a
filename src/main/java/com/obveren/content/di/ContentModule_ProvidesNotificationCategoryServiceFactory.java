package com.obveren.content.di;

import com.obveren.settings.network.NotificationCategoryService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Keeps no built service, so every get() asks the provider for a Retrofit and calls the module
 * again.
 */
public final class ContentModule_ProvidesNotificationCategoryServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesNotificationCategoryServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ContentModule_ProvidesNotificationCategoryServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesNotificationCategoryServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a Retrofit already in hand; the module result passes through c_2.c
   * before the cast.
   */
  public static NotificationCategoryService providesNotificationCategoryService(Retrofit retrofit) {
    return (NotificationCategoryService) c_2.c(
        ContentModule.INSTANCE.providesNotificationCategoryService(retrofit));
  }

  @Override
  public NotificationCategoryService get() {
    return providesNotificationCategoryService((Retrofit) retrofitProvider.get());
  }
}
