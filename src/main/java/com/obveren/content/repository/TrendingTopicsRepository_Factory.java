package com.obveren.content.repository;

import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.TopicDao;
import com.obveren.content.network.TrendingTopicsService;

import kj.d_2;

/**
 * Supplies TrendingTopicsRepository from a service provider, a TopicDao provider and a
 * RoomTransactionExecutor provider.
 */
public final class TrendingTopicsRepository_Factory implements d_2 {
    private final d_2 trendingTopicsApiServiceProvider;
    private final d_2 topicDaoProvider;
    private final d_2 dbExecutorProvider;

    public TrendingTopicsRepository_Factory(d_2 trendingTopicsApiServiceProvider,
                                             d_2 topicDaoProvider,
                                             d_2 dbExecutorProvider) {
        this.trendingTopicsApiServiceProvider = trendingTopicsApiServiceProvider;
        this.topicDaoProvider = topicDaoProvider;
        this.dbExecutorProvider = dbExecutorProvider;
    }

    /**
     * Static equivalent of the constructor. The providers stay unresolved until get().
     */
    public static TrendingTopicsRepository_Factory create(d_2 trendingTopicsApiServiceProvider,
                                                           d_2 topicDaoProvider,
                                                           d_2 dbExecutorProvider) {
        return new TrendingTopicsRepository_Factory(trendingTopicsApiServiceProvider,
                topicDaoProvider, dbExecutorProvider);
    }

    public static TrendingTopicsRepository newInstance(TrendingTopicsService trendingTopicsApiService,
                                                        TopicDao topicDao,
                                                        RoomTransactionExecutor dbExecutor) {
        return new TrendingTopicsRepository(trendingTopicsApiService, topicDao, dbExecutor);
    }

    /**
     * The three casts must stay in step with newInstance's parameter order. Swapping the DAO and
     * executor providers would compile and fail only at runtime with ClassCastException.
     */
    @Override
    public TrendingTopicsRepository get() {
        return newInstance(
                (TrendingTopicsService) trendingTopicsApiServiceProvider.get(),
                (TopicDao) topicDaoProvider.get(),
                (RoomTransactionExecutor) dbExecutorProvider.get()
        );
    }
}
