/*
 * Builds TopicLandingRepository objects from an API service provider and a TopicDao provider. Each
 * get() resolves both, service first, casts them and constructs a new repository through
 * newInstance().
 */
package com.obveren.content.repository;

import com.obveren.content.db.dao.TopicDao;
import com.obveren.content.network.TopicLandingService;

import dagger.internal.Factory;

public final class TopicLandingRepository_Factory implements Factory {
    /**
     * Holds a provider rather than a service, so nothing is fetched until get() is called; if the
     * service provider then fails, the DAO provider is never asked.
     */
    private final Factory apiServiceProvider;
    private final Factory topicDaoProvider;

    public TopicLandingRepository_Factory(Factory apiServiceProvider, Factory topicDaoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.topicDaoProvider = topicDaoProvider;
    }

    public static TopicLandingRepository_Factory create(Factory apiServiceProvider,
                                                         Factory topicDaoProvider) {
        return new TopicLandingRepository_Factory(apiServiceProvider, topicDaoProvider);
    }

    public static TopicLandingRepository newInstance(TopicLandingService apiService,
                                                      TopicDao topicDao) {
        return new TopicLandingRepository(apiService, topicDao);
    }

    @Override
    public TopicLandingRepository get() {
        return newInstance(
                (TopicLandingService) apiServiceProvider.get(),
                (TopicDao) topicDaoProvider.get()
        );
    }
}
