/*
 * Wraps a single provider. Each get() fetches a RadioScheduleDao, casts it and passes it to
 * newInstance(), which constructs a new RadioScheduleRepository, so two get() calls give two
 * repositories.
 */
package com.obveren.content.repository;

import com.obveren.content.db.dao.RadioScheduleDao;

import dagger.internal.Factory;

public final class RadioScheduleRepository_Factory implements Factory {
    private final Factory radioScheduleDaoProvider;

    public RadioScheduleRepository_Factory(Factory radioScheduleDaoProvider) {
        this.radioScheduleDaoProvider = radioScheduleDaoProvider;
    }

    public static RadioScheduleRepository_Factory create(Factory radioScheduleDaoProvider) {
        return new RadioScheduleRepository_Factory(radioScheduleDaoProvider);
    }

    /**
     * Lets callers that already hold a DAO skip the provider entirely.
     */
    public static RadioScheduleRepository newInstance(RadioScheduleDao radioScheduleDao) {
        return new RadioScheduleRepository(radioScheduleDao);
    }

    @Override
    public RadioScheduleRepository get() {
        return newInstance((RadioScheduleDao) radioScheduleDaoProvider.get());
    }
}
