/*
 * Builds an AudioDetailsRepository from eight providers and resolves none of them until get()
 * runs. Each get() calls every provider once, left to right, and constructs a new repository
 * through newInstance. Callers holding ready dependencies can also call newInstance directly.
 * create just wraps the constructor.
 */
package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.mapper.ComponentMapper;
import com.obveren.content.network.LandingService;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.google.gson.Gson;

import javax.inject.Provider;


public final class AudioDetailsRepository_Factory implements Provider<AudioDetailsRepository> {
  private final Provider<StoryService> storyServiceProvider;

  private final Provider<LandingService> landingServiceProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  private final Provider<StoryDao> storyDaoProvider;

  private final Provider<RoomTransactionExecutor> executorProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The outer provider yields a Provider<String>, which is passed on still unresolved, so the
   * string itself is fetched only when the repository calls it.
   */
  private final Provider<Provider<String>> meIdProvider;

  private final Provider<ComponentMapper> componentMapperProvider;

  /**
   * Fields are assigned without checks, so a null provider fails only at get(), with a
   * NullPointerException.
   */
  public AudioDetailsRepository_Factory(Provider<StoryService> storyServiceProvider,
      Provider<LandingService> landingServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<StoryDao> storyDaoProvider, Provider<RoomTransactionExecutor> executorProvider,
      Provider<Gson> gsonProvider, Provider<Provider<String>> meIdProvider,
      Provider<ComponentMapper> componentMapperProvider) {
    this.storyServiceProvider = storyServiceProvider;
    this.landingServiceProvider = landingServiceProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
    this.storyDaoProvider = storyDaoProvider;
    this.executorProvider = executorProvider;
    this.gsonProvider = gsonProvider;
    this.meIdProvider = meIdProvider;
    this.componentMapperProvider = componentMapperProvider;
  }

  @Override
  public AudioDetailsRepository get() {
    // Nothing is cached: two calls produce two repositories, though they share any dependency
    // whose provider returns the same object.
    return newInstance(storyServiceProvider.get(), landingServiceProvider.get(), recommendationServiceProvider.get(), storyDaoProvider.get(), executorProvider.get(), gsonProvider.get(), meIdProvider.get(), componentMapperProvider.get());
  }

  public static AudioDetailsRepository_Factory create(
      Provider<StoryService> storyServiceProvider,
      Provider<LandingService> landingServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<StoryDao> storyDaoProvider, Provider<RoomTransactionExecutor> executorProvider,
      Provider<Gson> gsonProvider, Provider<Provider<String>> meIdProvider,
      Provider<ComponentMapper> componentMapperProvider) {
    // Returns a new factory each time; factories hold only providers, so separate ones built from
    // the same providers behave alike.
    return new AudioDetailsRepository_Factory(storyServiceProvider, landingServiceProvider, recommendationServiceProvider, storyDaoProvider, executorProvider, gsonProvider, meIdProvider, componentMapperProvider);
  }

  public static AudioDetailsRepository newInstance(StoryService storyService,
      LandingService landingService, RecommendationService recommendationService,
      StoryDao storyDao, RoomTransactionExecutor executor, Gson gson, Provider<String> meIdProvider,
      ComponentMapper componentMapper) {
    // Arguments follow the AudioDetailsRepository constructor order, and meIdProvider is forwarded
    // as a provider, not a value.
    return new AudioDetailsRepository(storyService, landingService, recommendationService, storyDao, executor, gson, meIdProvider, componentMapper);
  }
}
