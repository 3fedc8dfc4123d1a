/*
 * Creates TrendingTopicsRepository objects from three providers: the trending-topics service, a
 * TopicDao and a RoomTransactionExecutor. The constructor and create() only store them; each get()
 * resolves all three in that order, casts each result and passes them to newInstance(), which
 * calls the repository constructor. Every get() returns a new repository.
 */
package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.TopicDao;
import com.obveren.content.network.TrendingTopicsService;

import dagger.internal.Factory;

public final class TrendingTopicsRepository_Factory implements Factory {
    private final Factory trendingTopicsApiServiceProvider;
    private final Factory topicDaoProvider;
    private final Factory dbExecutorProvider;

    /**
     * No checks on the providers; a null one throws NullPointerException only once get() runs.
     */
    public TrendingTopicsRepository_Factory(Factory trendingTopicsApiServiceProvider,
                                             Factory topicDaoProvider,
                                             Factory dbExecutorProvider) {
        this.trendingTopicsApiServiceProvider = trendingTopicsApiServiceProvider;
        this.topicDaoProvider = topicDaoProvider;
        this.dbExecutorProvider = dbExecutorProvider;
    }

    public static TrendingTopicsRepository_Factory create(Factory trendingTopicsApiServiceProvider,
                                                           Factory topicDaoProvider,
                                                           Factory dbExecutorProvider) {
        return new TrendingTopicsRepository_Factory(trendingTopicsApiServiceProvider,
                topicDaoProvider, dbExecutorProvider);
    }

    /**
     * Usable without providers, for example to build a repository from hand-made service, DAO and
     * executor objects; the arguments go to the constructor unchanged.
     */
    public static TrendingTopicsRepository newInstance(TrendingTopicsService trendingTopicsApiService,
                                                        TopicDao topicDao,
                                                        RoomTransactionExecutor dbExecutor) {
        return new TrendingTopicsRepository(trendingTopicsApiService, topicDao, dbExecutor);
    }

    @Override
    public TrendingTopicsRepository get() {
        return newInstance(
                (TrendingTopicsService) trendingTopicsApiServiceProvider.get(),
                (TopicDao) topicDaoProvider.get(),
                (RoomTransactionExecutor) dbExecutorProvider.get()
        );
    }
}
