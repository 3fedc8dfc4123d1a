package com.obveren.content.repository;

import com.obveren.content.db.dao.RadioScheduleDao;

import kj.d_2;

/**
 * Supplies RadioScheduleRepository from a single DAO provider.
 */
public final class RadioScheduleRepository_Factory implements d_2 {
    private final d_2 radioScheduleDaoProvider;

    public RadioScheduleRepository_Factory(d_2 radioScheduleDaoProvider) {
        this.radioScheduleDaoProvider = radioScheduleDaoProvider;
    }

    public static RadioScheduleRepository_Factory create(d_2 radioScheduleDaoProvider) {
        return new RadioScheduleRepository_Factory(radioScheduleDaoProvider);
    }

    public static RadioScheduleRepository newInstance(RadioScheduleDao radioScheduleDao) {
        return new RadioScheduleRepository(radioScheduleDao);
    }

    /**
     * Every call returns a fresh repository built from whatever DAO the provider yields at that
     * moment.
     */
    @Override
    public RadioScheduleRepository get() {
        return newInstance((RadioScheduleDao) radioScheduleDaoProvider.get());
    }
}
