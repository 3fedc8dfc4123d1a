/*
 * Assembles ProgramDetailsRepository objects from eight providers held as raw Factory fields. Each
 * get() resolves seven of them in parameter order and casts the results, but passes meIdProvider
 * itself, unresolved, so the repository receives a provider rather than a value and decides when
 * to ask it. newInstance() is the single place the repository constructor is called, used both by
 * get() and by callers that already hold the dependencies. Every get() yields a new repository.
 */
package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.mapper.ComponentMapper;
import com.obveren.content.network.LandingService;
import com.obveren.content.network.RecommendationService;
import com.obveren.content.network.StoryService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailsRepository_Factory implements Factory {
    private final Factory landingServiceProvider;
    private final Factory recommendationServiceProvider;
    private final Factory storyServiceProvider;
    private final Factory storyDaoProvider;
    private final Factory gsonProvider;
    private final Factory executorProvider;
    /**
     * The only field this class never resolves; get() forwards the object itself, which works
     * because Factory is a subtype of javax.inject.Provider.
     */
    private final Factory meIdProvider;
    private final Factory componentMapperProvider;

    /**
     * The eight parameters share the type Factory, so the compiler cannot catch two swapped
     * arguments. For example, passing storyDaoProvider where storyServiceProvider belongs
     * compiles, and the first get() fails as soon as the cast to StoryService meets a value of
     * another class.
     */
    public ProgramDetailsRepository_Factory(Factory landingServiceProvider,
                                            Factory recommendationServiceProvider,
                                            Factory storyServiceProvider,
                                            Factory storyDaoProvider,
                                            Factory gsonProvider,
                                            Factory executorProvider,
                                            Factory meIdProvider,
                                            Factory componentMapperProvider) {
        this.landingServiceProvider = landingServiceProvider;
        this.recommendationServiceProvider = recommendationServiceProvider;
        this.storyServiceProvider = storyServiceProvider;
        this.storyDaoProvider = storyDaoProvider;
        this.gsonProvider = gsonProvider;
        this.executorProvider = executorProvider;
        this.meIdProvider = meIdProvider;
        this.componentMapperProvider = componentMapperProvider;
    }

    /**
     * Same effect as calling the constructor; each call makes a separate factory with no state
     * shared between factories.
     */
    public static ProgramDetailsRepository_Factory create(Factory landingServiceProvider,
                                                          Factory recommendationServiceProvider,
                                                          Factory storyServiceProvider,
                                                          Factory storyDaoProvider,
                                                          Factory gsonProvider,
                                                          Factory executorProvider,
                                                          Factory meIdProvider,
                                                          Factory componentMapperProvider) {
        return new ProgramDetailsRepository_Factory(landingServiceProvider, recommendationServiceProvider,
                storyServiceProvider, storyDaoProvider, gsonProvider, executorProvider, meIdProvider,
                componentMapperProvider);
    }

    /**
     * meIdProvider is typed Provider here while the field is Factory. get() passes the field straight
     * through, so changing either type breaks compilation of get().
     */
    public static ProgramDetailsRepository newInstance(LandingService landingService,
                                                       RecommendationService recommendationService,
                                                       StoryService storyService,
                                                       StoryDao storyDao,
                                                       Gson gson,
                                                       RoomTransactionExecutor executor,
                                                       Provider meIdProvider,
                                                       ComponentMapper componentMapper) {
        // Passes arguments straight through in the same order with no checks, so a null from a
        // provider reaches the repository constructor as null.
        return new ProgramDetailsRepository(landingService, recommendationService, storyService,
                storyDao, gson, executor, meIdProvider, componentMapper);
    }

    @Override
    public ProgramDetailsRepository get() {
        // Resolution order follows the argument list: landing, recommendation, story service, DAO,
        // Gson, executor, then component mapper. An exception from any provider stops the rest,
        // and no repository is built.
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
