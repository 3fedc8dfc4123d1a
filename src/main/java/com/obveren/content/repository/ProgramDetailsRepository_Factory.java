package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.mapper.ComponentMapper;
import com.obveren.content.network.LandingService;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.google.gson.Gson;

import kj.d_2;

import yl.a_2;

/**
 * Supplies ProgramDetailsRepository from eight providers. Seven are resolved on every get();
 * meIdProvider is handed over as it is.
 */
public final class ProgramDetailsRepository_Factory implements d_2 {
    private final d_2 landingServiceProvider;
    private final d_2 recommendationServiceProvider;
    private final d_2 storyServiceProvider;
    private final d_2 storyDaoProvider;
    private final d_2 gsonProvider;
    private final d_2 executorProvider;
    private final d_2 meIdProvider;
    private final d_2 componentMapperProvider;

    /**
     * No argument is checked for null. A null provider is stored as given and fails with
     * NullPointerException only when get() reaches it.
     */
    public ProgramDetailsRepository_Factory(d_2 landingServiceProvider,
                                            d_2 recommendationServiceProvider,
                                            d_2 storyServiceProvider,
                                            d_2 storyDaoProvider,
                                            d_2 gsonProvider,
                                            d_2 executorProvider,
                                            d_2 meIdProvider,
                                            d_2 componentMapperProvider) {
        this.landingServiceProvider = landingServiceProvider;
        this.recommendationServiceProvider = recommendationServiceProvider;
        this.storyServiceProvider = storyServiceProvider;
        this.storyDaoProvider = storyDaoProvider;
        this.gsonProvider = gsonProvider;
        this.executorProvider = executorProvider;
        this.meIdProvider = meIdProvider;
        this.componentMapperProvider = componentMapperProvider;
    }

    public static ProgramDetailsRepository_Factory create(d_2 landingServiceProvider,
                                                          d_2 recommendationServiceProvider,
                                                          d_2 storyServiceProvider,
                                                          d_2 storyDaoProvider,
                                                          d_2 gsonProvider,
                                                          d_2 executorProvider,
                                                          d_2 meIdProvider,
                                                          d_2 componentMapperProvider) {
        return new ProgramDetailsRepository_Factory(landingServiceProvider, recommendationServiceProvider,
                storyServiceProvider, storyDaoProvider, gsonProvider, executorProvider, meIdProvider,
                componentMapperProvider);
    }

    /**
     * meIdProvider is typed a_2 here while the field is d_2. get() passes the field straight
     * through, so changing either type breaks compilation of get().
     */
    public static ProgramDetailsRepository newInstance(LandingService landingService,
                                                       RecommendationService recommendationService,
                                                       StoryService storyService,
                                                       StoryDao storyDao,
                                                       Gson gson,
                                                       RoomTransactionExecutor executor,
                                                       a_2 meIdProvider,
                                                       ComponentMapper componentMapper) {
        return new ProgramDetailsRepository(landingService, recommendationService, storyService,
                storyDao, gson, executor, meIdProvider, componentMapper);
    }

    @Override
    public ProgramDetailsRepository get() {
        // meIdProvider is passed itself rather than its get() result. The repository receives the
        // provider, and any resolution of it happens there, not in this factory.
        return newInstance(
                (LandingService) landingServiceProvider.get(),
                (RecommendationService) recommendationServiceProvider.get(),
                (StoryService) storyServiceProvider.get(),
                (StoryDao) storyDaoProvider.get(),
                (Gson) gsonProvider.get(),
                (RoomTransactionExecutor) executorProvider.get(),
                meIdProvider,
                (ComponentMapper) componentMapperProvider.get()
        );
    }
}
