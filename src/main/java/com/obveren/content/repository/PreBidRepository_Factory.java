/*
 * Supplies PreBidRepository objects. Three providers captured at construction are each resolved on
 * every get() call, cast to PreBidService, Gson and SharedPreferences, and passed in that order to
 * newInstance(), which constructs a fresh repository.
 */
package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.content.network.PreBidService;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class PreBidRepository_Factory implements Factory {
    private final Factory preBidServiceProvider;
    private final Factory gsonProvider;
    private final Factory sharedPreferencesProvider;

    /**
     * Stores providers without null checks, so a null one surfaces as a NullPointerException on
     * the first get(), not here.
     */
    public PreBidRepository_Factory(Factory preBidServiceProvider, Factory gsonProvider,
                                    Factory sharedPreferencesProvider) {
        this.preBidServiceProvider = preBidServiceProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreBidRepository_Factory create(Factory preBidServiceProvider, Factory gsonProvider,
                                                   Factory sharedPreferencesProvider) {
        return new PreBidRepository_Factory(preBidServiceProvider, gsonProvider, sharedPreferencesProvider);
    }

    public static PreBidRepository newInstance(PreBidService preBidService, Gson gson,
                                                SharedPreferences preferences) {
        return new PreBidRepository(preBidService, gson, preferences);
    }

    @Override
    public PreBidRepository get() {
        // Arguments are evaluated left to right, so if the service provider throws, the Gson and
        // preferences providers are never asked and no repository is built.
        return newInstance(
                (PreBidService) preBidServiceProvider.get(),
                (Gson) gsonProvider.get(),
                (SharedPreferences) sharedPreferencesProvider.get()
        );
    }
}
