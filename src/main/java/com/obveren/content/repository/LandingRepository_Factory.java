/*
 * Builds a LandingRepository from fifteen providers: four network services, five DAOs, a Room
 * transaction executor, Gson, AppConfig, a ComponentMapper, a provider of an id string and
 * SharedPreferences. The constructor only stores these. get() resolves every provider once, left
 * to right in the order newInstance declares, and constructs a new repository on each call. create
 * wraps the constructor, and newInstance builds the repository from objects that are already
 * resolved.
 */
package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.app_config.AppConfig;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.ComponentDao;
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao;
import com.obveren.content.db.dao.LiveStreamDao;
import com.obveren.content.db.dao.LiveStreamRecurringEventDao;
import com.obveren.content.db.dao.SeasonDao;
import com.obveren.content.mapper.ComponentMapper;
import com.obveren.content.network.LandingService;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.obveren.content.network.VideoService;
import com.google.gson.Gson;

import javax.inject.Provider;


public final class LandingRepository_Factory implements Provider<LandingRepository> {
  private final Provider<LandingService> landingServiceProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  private final Provider<VideoService> videoServiceProvider;

  private final Provider<StoryService> storyServiceProvider;

  private final Provider<ComponentDao> componentDaoProvider;

  private final Provider<LiveStreamDao> liveStreamDaoProvider;

  private final Provider<LiveStreamRecurringEventDao> liveStreamRecurringEventDaoProvider;

  private final Provider<ComponentLiveStreamJunctionDao> componentLiveStreamJunctionDaoProvider;

  private final Provider<SeasonDao> seasonDaoProvider;

  /**
   * Which executor instance the repository uses depends entirely on how this provider is bound,
   * since it is resolved anew on each get().
   */
  private final Provider<RoomTransactionExecutor> transactionExecutorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ComponentMapper> componentMapperProvider;

  /**
   * Doubly wrapped: get() removes one layer, so the repository is handed a Provider<String>, and
   * the string is produced only when that inner provider is called.
   */
  private final Provider<Provider<String>> meIdProvider;

  /**
   * Resolved on each get() like the rest; whether every repository sees the same SharedPreferences
   * depends on the provider passed in.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores all fifteen providers without calling or checking them; a null one fails, with a
   * NullPointerException, only once get() reaches it.
   */
  public LandingRepository_Factory(Provider<LandingService> landingServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<VideoService> videoServiceProvider, Provider<StoryService> storyServiceProvider,
      Provider<ComponentDao> componentDaoProvider, Provider<LiveStreamDao> liveStreamDaoProvider,
      Provider<LiveStreamRecurringEventDao> liveStreamRecurringEventDaoProvider,
      Provider<ComponentLiveStreamJunctionDao> componentLiveStreamJunctionDaoProvider,
      Provider<SeasonDao> seasonDaoProvider,
      Provider<RoomTransactionExecutor> transactionExecutorProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<ComponentMapper> componentMapperProvider,
      Provider<Provider<String>> meIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.landingServiceProvider = landingServiceProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
    this.videoServiceProvider = videoServiceProvider;
    this.storyServiceProvider = storyServiceProvider;
    this.componentDaoProvider = componentDaoProvider;
    this.liveStreamDaoProvider = liveStreamDaoProvider;
    this.liveStreamRecurringEventDaoProvider = liveStreamRecurringEventDaoProvider;
    this.componentLiveStreamJunctionDaoProvider = componentLiveStreamJunctionDaoProvider;
    this.seasonDaoProvider = seasonDaoProvider;
    this.transactionExecutorProvider = transactionExecutorProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.componentMapperProvider = componentMapperProvider;
    this.meIdProvider = meIdProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LandingRepository get() {
    // Providers are called in argument order. If one throws, those listed before it have already
    // been resolved, any objects they built are dropped, and no repository is produced. A provider
    // that returns a shared object makes that object common to every repository this factory
    // builds, while one that creates a new object per call gives each repository its own.
    return newInstance(landingServiceProvider.get(), recommendationServiceProvider.get(), videoServiceProvider.get(), storyServiceProvider.get(), componentDaoProvider.get(), liveStreamDaoProvider.get(), liveStreamRecurringEventDaoProvider.get(), componentLiveStreamJunctionDaoProvider.get(), seasonDaoProvider.get(), transactionExecutorProvider.get(), gsonProvider.get(), appConfigProvider.get(), componentMapperProvider.get(), meIdProvider.get(), sharedPreferencesProvider.get());
  }

  public static LandingRepository_Factory create(Provider<LandingService> landingServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<VideoService> videoServiceProvider, Provider<StoryService> storyServiceProvider,
      Provider<ComponentDao> componentDaoProvider, Provider<LiveStreamDao> liveStreamDaoProvider,
      Provider<LiveStreamRecurringEventDao> liveStreamRecurringEventDaoProvider,
      Provider<ComponentLiveStreamJunctionDao> componentLiveStreamJunctionDaoProvider,
      Provider<SeasonDao> seasonDaoProvider,
      Provider<RoomTransactionExecutor> transactionExecutorProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<ComponentMapper> componentMapperProvider,
      Provider<Provider<String>> meIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Returns a separate factory on each call. Because all fifteen parameter types differ, passing
    // providers in the wrong order fails to compile rather than mixing them up.
    return new LandingRepository_Factory(landingServiceProvider, recommendationServiceProvider, videoServiceProvider, storyServiceProvider, componentDaoProvider, liveStreamDaoProvider, liveStreamRecurringEventDaoProvider, componentLiveStreamJunctionDaoProvider, seasonDaoProvider, transactionExecutorProvider, gsonProvider, appConfigProvider, componentMapperProvider, meIdProvider, sharedPreferencesProvider);
  }

  public static LandingRepository newInstance(LandingService landingService,
      RecommendationService recommendationService, VideoService videoService,
      StoryService storyService, ComponentDao componentDao, LiveStreamDao liveStreamDao,
      LiveStreamRecurringEventDao liveStreamRecurringEventDao,
      ComponentLiveStreamJunctionDao componentLiveStreamJunctionDao, SeasonDao seasonDao,
      RoomTransactionExecutor transactionExecutor, Gson gson, AppConfig appConfig,
      ComponentMapper componentMapper, Provider<String> meIdProvider,
      SharedPreferences sharedPreferences) {
    // The repository receives resolved services, DAOs and settings, but meIdProvider still as a
    // Provider<String>; no null checks happen before construction.
    return new LandingRepository(landingService, recommendationService, videoService, storyService, componentDao, liveStreamDao, liveStreamRecurringEventDao, componentLiveStreamJunctionDao, seasonDao, transactionExecutor, gson, appConfig, componentMapper, meIdProvider, sharedPreferences);
  }
}
