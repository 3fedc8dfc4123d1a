/*
 * Builds an ArticleRepository on demand from ten javax.inject providers. The constructor only
 * stores the providers, and nothing is resolved until get() runs. get() calls each provider once,
 * in argument order, and passes the results to newInstance, so each call yields a new repository.
 * create is a static alternative to the constructor. newInstance lets callers that already hold
 * the dependencies build the repository directly.
 */
package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.analytics.AnalyticsManager;
import com.obveren.app_config.AppConfig;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.mapper.ArticleMapper;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.google.gson.Gson;

import javax.inject.Provider;


public final class ArticleRepository_Factory implements Provider<ArticleRepository> {
  private final Provider<ArticleMapper> articleMapperProvider;

  private final Provider<StoryService> storyServiceProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  private final Provider<StoryDao> storyDaoProvider;

  private final Provider<RoomTransactionExecutor> executorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Doubly wrapped: get() unwraps only the outer layer, so the repository is handed a
   * Provider<String> rather than a resolved String. The id itself is produced whenever that inner
   * provider is called.
   */
  private final Provider<Provider<String>> meIdProvider;

  private final Provider<AnalyticsManager> analyticsManagerImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Providers are stored unchecked, so a null one shows up only as a NullPointerException when
   * get() runs.
   */
  public ArticleRepository_Factory(Provider<ArticleMapper> articleMapperProvider,
      Provider<StoryService> storyServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<StoryDao> storyDaoProvider, Provider<RoomTransactionExecutor> executorProvider,
      Provider<Gson> gsonProvider, Provider<AppConfig> appConfigProvider,
      Provider<Provider<String>> meIdProvider, Provider<AnalyticsManager> analyticsManagerImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.articleMapperProvider = articleMapperProvider;
    this.storyServiceProvider = storyServiceProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
    this.storyDaoProvider = storyDaoProvider;
    this.executorProvider = executorProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.meIdProvider = meIdProvider;
    this.analyticsManagerImplProvider = analyticsManagerImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ArticleRepository get() {
    // Arguments are evaluated left to right, so providers are called in this order. A provider
    // that builds its value on each call gives this repository its own instance, while one that
    // returns a shared object makes that object common to every repository built here.
    return newInstance(articleMapperProvider.get(), storyServiceProvider.get(), recommendationServiceProvider.get(), storyDaoProvider.get(), executorProvider.get(), gsonProvider.get(), appConfigProvider.get(), meIdProvider.get(), analyticsManagerImplProvider.get(), sharedPreferencesProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<ArticleMapper> articleMapperProvider,
      Provider<StoryService> storyServiceProvider,
      Provider<RecommendationService> recommendationServiceProvider,
      Provider<StoryDao> storyDaoProvider, Provider<RoomTransactionExecutor> executorProvider,
      Provider<Gson> gsonProvider, Provider<AppConfig> appConfigProvider,
      Provider<Provider<String>> meIdProvider, Provider<AnalyticsManager> analyticsManagerImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Same as calling the constructor; nothing is cached, so each call makes a separate factory.
    return new ArticleRepository_Factory(articleMapperProvider, storyServiceProvider, recommendationServiceProvider, storyDaoProvider, executorProvider, gsonProvider, appConfigProvider, meIdProvider, analyticsManagerImplProvider, sharedPreferencesProvider);
  }

  public static ArticleRepository newInstance(ArticleMapper articleMapper,
      StoryService storyService, RecommendationService recommendationService, StoryDao storyDao,
      RoomTransactionExecutor executor, Gson gson, AppConfig appConfig, Provider<String> meIdProvider,
      AnalyticsManager analyticsManagerImpl, SharedPreferences sharedPreferences) {
    // No null checks or wrapping happen here; the repository receives exactly what is passed,
    // including meIdProvider still unresolved.
    return new ArticleRepository(articleMapper, storyService, recommendationService, storyDao, executor, gson, appConfig, meIdProvider, analyticsManagerImpl, sharedPreferences);
  }
}
