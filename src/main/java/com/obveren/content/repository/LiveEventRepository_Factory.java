/*
 * Builds a LiveEventRepository from providers of a LiveEventService, a StoryDao, a LiveEventDao, a
 * RoomTransactionExecutor and AppConfig. Nothing is resolved at construction. get() calls each
 * provider once, in that order, and passes the results to newInstance, so every call returns a new
 * repository.
 */
package com.obveren.content.repository;

import com.obveren.app_config.AppConfig;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.LiveEventDao;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.network.LiveEventService;

import javax.inject.Provider;

public final class LiveEventRepository_Factory implements Provider<LiveEventRepository> {
  private final Provider<LiveEventService> liveEventServiceProvider;

  private final Provider<StoryDao> storyDaoProvider;

  private final Provider<LiveEventDao> liveEventDaoProvider;

  private final Provider<RoomTransactionExecutor> executorProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Providers are stored as given, so a null one is noticed only as a NullPointerException when
   * get() reaches it.
   */
  public LiveEventRepository_Factory(Provider<LiveEventService> liveEventServiceProvider,
      Provider<StoryDao> storyDaoProvider, Provider<LiveEventDao> liveEventDaoProvider,
      Provider<RoomTransactionExecutor> executorProvider, Provider<AppConfig> appConfigProvider) {
    this.liveEventServiceProvider = liveEventServiceProvider;
    this.storyDaoProvider = storyDaoProvider;
    this.liveEventDaoProvider = liveEventDaoProvider;
    this.executorProvider = executorProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public LiveEventRepository get() {
    // If a provider throws, the ones before it have already run and no repository is built; the
    // exception goes straight to the caller.
    return newInstance(liveEventServiceProvider.get(), storyDaoProvider.get(), liveEventDaoProvider.get(), executorProvider.get(), appConfigProvider.get());
  }

  public static LiveEventRepository_Factory create(
      Provider<LiveEventService> liveEventServiceProvider, Provider<StoryDao> storyDaoProvider,
      Provider<LiveEventDao> liveEventDaoProvider,
      Provider<RoomTransactionExecutor> executorProvider,
      Provider<AppConfig> appConfigProvider) {
    return new LiveEventRepository_Factory(liveEventServiceProvider, storyDaoProvider, liveEventDaoProvider, executorProvider, appConfigProvider);
  }

  public static LiveEventRepository newInstance(LiveEventService liveEventService,
      StoryDao storyDao, LiveEventDao liveEventDao, RoomTransactionExecutor executor,
      AppConfig appConfig) {
    // Every argument is a resolved object; none of them is itself a provider here.
    return new LiveEventRepository(liveEventService, storyDao, liveEventDao, executor, appConfig);
  }
}
