package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.content.network.PreBidService;
import com.google.gson.Gson;

import kj.d_2;

/**
 * Supplies PreBidRepository from a service, a Gson instance and SharedPreferences, each resolved
 * on every get() call.
 */
public final class PreBidRepository_Factory implements d_2 {
    private final d_2 preBidServiceProvider;
    private final d_2 gsonProvider;
    private final d_2 sharedPreferencesProvider;

    public PreBidRepository_Factory(d_2 preBidServiceProvider, d_2 gsonProvider,
                                    d_2 sharedPreferencesProvider) {
        this.preBidServiceProvider = preBidServiceProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreBidRepository_Factory create(d_2 preBidServiceProvider, d_2 gsonProvider,
                                                   d_2 sharedPreferencesProvider) {
        return new PreBidRepository_Factory(preBidServiceProvider, gsonProvider, sharedPreferencesProvider);
    }

    public static PreBidRepository newInstance(PreBidService preBidService, Gson gson,
                                                SharedPreferences preferences) {
        return new PreBidRepository(preBidService, gson, preferences);
    }

    /**
     * The argument order must match newInstance. Two swapped providers would still compile but
     * throw ClassCastException when get() runs.
     */
    @Override
    public PreBidRepository get() {
        return newInstance(
                (PreBidService) preBidServiceProvider.get(),
                (Gson) gsonProvider.get(),
                (SharedPreferences) sharedPreferencesProvider.get()
        );
    }
}
