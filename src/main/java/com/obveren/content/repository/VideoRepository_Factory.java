package com.obveren.content.repository;

import com.obveren.analytics.AnalyticsManager;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.ComponentDao;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.mapper.ArticleMapper;
import com.obveren.content.network.LandingService;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.obveren.content.network.VideoService;
import com.google.gson.Gson;

import kj.d_2;

import yl.a_2;

/**
 * Supplies VideoRepository from eleven providers. Ten are resolved on every get(); meIdProvider is
 * forwarded unresolved, as in ProgramDetailsRepository_Factory.
 */
public final class VideoRepository_Factory implements d_2 {
    private final d_2 articleMapperProvider;
    private final d_2 videoServiceProvider;
    private final d_2 landingServiceProvider;
    private final d_2 recommendationServiceProvider;
    private final d_2 storyServiceProvider;
    private final d_2 storyDaoProvider;
    private final d_2 executorProvider;
    private final d_2 gsonProvider;
    private final d_2 componentDaoProvider;
    private final d_2 meIdProvider;
    private final d_2 analyticsManagerImplProvider;

    /**
     * The parameter order here, in create() and in newInstance() must stay aligned. Every
     * parameter is d_2, so a reordering compiles and breaks only when get() casts.
     */
    public VideoRepository_Factory(d_2 articleMapperProvider,
                                   d_2 videoServiceProvider,
                                   d_2 landingServiceProvider,
                                   d_2 recommendationServiceProvider,
                                   d_2 storyServiceProvider,
                                   d_2 storyDaoProvider,
                                   d_2 executorProvider,
                                   d_2 gsonProvider,
                                   d_2 componentDaoProvider,
                                   d_2 meIdProvider,
                                   d_2 analyticsManagerImplProvider) {
        this.articleMapperProvider = articleMapperProvider;
        this.videoServiceProvider = videoServiceProvider;
        this.landingServiceProvider = landingServiceProvider;
        this.recommendationServiceProvider = recommendationServiceProvider;
        this.storyServiceProvider = storyServiceProvider;
        this.storyDaoProvider = storyDaoProvider;
        this.executorProvider = executorProvider;
        this.gsonProvider = gsonProvider;
        this.componentDaoProvider = componentDaoProvider;
        this.meIdProvider = meIdProvider;
        this.analyticsManagerImplProvider = analyticsManagerImplProvider;
    }

    public static VideoRepository_Factory create(d_2 articleMapperProvider,
                                                  d_2 videoServiceProvider,
                                                  d_2 landingServiceProvider,
                                                  d_2 recommendationServiceProvider,
                                                  d_2 storyServiceProvider,
                                                  d_2 storyDaoProvider,
                                                  d_2 executorProvider,
                                                  d_2 gsonProvider,
                                                  d_2 componentDaoProvider,
                                                  d_2 meIdProvider,
                                                  d_2 analyticsManagerImplProvider) {
        return new VideoRepository_Factory(articleMapperProvider, videoServiceProvider, landingServiceProvider,
                recommendationServiceProvider, storyServiceProvider, storyDaoProvider, executorProvider, gsonProvider,
                componentDaoProvider, meIdProvider, analyticsManagerImplProvider);
    }

    /**
     * Takes already resolved dependencies, so a repository can be built without any provider.
     * meIdProvider must still be an a_2.
     */
    public static VideoRepository newInstance(ArticleMapper articleMapper,
                                               VideoService videoService,
                                               LandingService landingService,
                                               RecommendationService recommendationService,
                                               StoryService storyService,
                                               StoryDao storyDao,
                                               RoomTransactionExecutor executor,
                                               Gson gson,
                                               ComponentDao componentDao,
                                               a_2 meIdProvider,
                                               AnalyticsManager analyticsManagerImpl) {
        return new VideoRepository(articleMapper, videoService, landingService, recommendationService,
                storyService, storyDao, executor, gson, componentDao, meIdProvider, analyticsManagerImpl);
    }

    /**
     * Builds a new VideoRepository on every call, resolving ten providers each time. A provider
     * that throws aborts the build before the constructor runs.
     */
    @Override
    public VideoRepository get() {
        return newInstance(
                (ArticleMapper) articleMapperProvider.get(),
                (VideoService) videoServiceProvider.get(),
                (LandingService) landingServiceProvider.get(),
                (RecommendationService) recommendationServiceProvider.get(),
                (StoryService) storyServiceProvider.get(),
                (StoryDao) storyDaoProvider.get(),
                (RoomTransactionExecutor) executorProvider.get(),
                (Gson) gsonProvider.get(),
                (ComponentDao) componentDaoProvider.get(),
                meIdProvider,
                (AnalyticsManager) analyticsManagerImplProvider.get()
        );
    }
}
