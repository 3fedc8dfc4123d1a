/*
 * Assembles VideoRepository objects from eleven providers. The constructor and create() only
 * capture them; each get() resolves ten of them, from the article mapper through the component DAO
 * and then the analytics manager, casts every result to its parameter type and calls
 * newInstance(). meIdProvider is the exception: it is handed over unresolved, so resolving it is
 * up to the repository. newInstance() holds the one call to the VideoRepository constructor, and
 * each get() returns a fresh instance.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepository_Factory implements Factory {
    /**
     * All eleven fields are raw Factory and final; they are set once in the constructor and only
     * read in get().
     */
    private final Factory articleMapperProvider;
    private final Factory videoServiceProvider;
    private final Factory landingServiceProvider;
    private final Factory recommendationServiceProvider;
    private final Factory storyServiceProvider;
    private final Factory storyDaoProvider;
    private final Factory executorProvider;
    private final Factory gsonProvider;
    private final Factory componentDaoProvider;
    /**
     * Never has get() called on it in this class, and the same object goes to every repository
     * this factory builds, so all those repositories share one id provider.
     */
    private final Factory meIdProvider;
    /**
     * Resolved last in get(), after meIdProvider is passed, and cast to AnalyticsManager.
     */
    private final Factory analyticsManagerImplProvider;

    /**
     * The parameter order here, in create() and in newInstance() must stay aligned. Every
     * parameter is Factory, so a reordering compiles and breaks only when get() casts.
     */
    public VideoRepository_Factory(Factory articleMapperProvider,
                                   Factory videoServiceProvider,
                                   Factory landingServiceProvider,
                                   Factory recommendationServiceProvider,
                                   Factory storyServiceProvider,
                                   Factory storyDaoProvider,
                                   Factory executorProvider,
                                   Factory gsonProvider,
                                   Factory componentDaoProvider,
                                   Factory meIdProvider,
                                   Factory analyticsManagerImplProvider) {
        // Stores each provider under the field of the same name; with every type Factory, a
        // mismatch between a parameter and its field would go unnoticed until a cast in get().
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

    /**
     * Same effect as the constructor; each call returns a separate factory, and two factories over
     * the same providers build repositories from the same sources.
     */
    public static VideoRepository_Factory create(Factory articleMapperProvider,
                                                  Factory videoServiceProvider,
                                                  Factory landingServiceProvider,
                                                  Factory recommendationServiceProvider,
                                                  Factory storyServiceProvider,
                                                  Factory storyDaoProvider,
                                                  Factory executorProvider,
                                                  Factory gsonProvider,
                                                  Factory componentDaoProvider,
                                                  Factory meIdProvider,
                                                  Factory analyticsManagerImplProvider) {
        return new VideoRepository_Factory(articleMapperProvider, videoServiceProvider, landingServiceProvider,
                recommendationServiceProvider, storyServiceProvider, storyDaoProvider, executorProvider, gsonProvider,
                componentDaoProvider, meIdProvider, analyticsManagerImplProvider);
    }

    /**
     * Takes already resolved dependencies, so a repository can be built without any provider.
     * meIdProvider must still be an Provider.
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
                                               Provider meIdProvider,
                                               AnalyticsManager analyticsManagerImpl) {
        // Forwards all eleven arguments in order without checks; a null value, or a null
        // meIdProvider, reaches the VideoRepository constructor as is.
        return new VideoRepository(articleMapper, videoService, landingService, recommendationService,
                storyService, storyDao, executor, gson, componentDao, meIdProvider, analyticsManagerImpl);
    }

    /**
     * Called once per repository wanted. Nothing is cached, so ten provider lookups and one
     * constructor call happen on every call.
     */
    @Override
    public VideoRepository get() {
        // Arguments are evaluated left to right, so providers are asked in declaration order. If,
        // say, storyServiceProvider throws, the DAO, executor, Gson, component DAO and analytics
        // providers are never asked and no repository is made.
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
