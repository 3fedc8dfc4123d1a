/*
 * Produces SDKConfigRepository objects from a landing service, Gson and SharedPreferences. Each is
 * fetched from its stored provider on every get() and passed to newInstance() in that order.
 */
package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.content.network.LandingService;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SDKConfigRepository_Factory implements Factory {
    private final Factory landingServiceProvider;
    private final Factory gsonProvider;
    private final Factory sharedPreferencesProvider;

    /**
     * Parameter order is the order get() casts in; swapping two providers here compiles, but get()
     * then throws ClassCastException.
     */
    public SDKConfigRepository_Factory(Factory landingServiceProvider, Factory gsonProvider,
                                       Factory sharedPreferencesProvider) {
        this.landingServiceProvider = landingServiceProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SDKConfigRepository_Factory create(Factory landingServiceProvider, Factory gsonProvider,
                                                     Factory sharedPreferencesProvider) {
        return new SDKConfigRepository_Factory(landingServiceProvider, gsonProvider, sharedPreferencesProvider);
    }

    public static SDKConfigRepository newInstance(LandingService landingService, Gson gson,
                                                   SharedPreferences preferences) {
        return new SDKConfigRepository(landingService, gson, preferences);
    }

    @Override
    public SDKConfigRepository get() {
        // Each provider is asked once per call, left to right. No value is cached between calls,
        // so the repository sees whatever the providers return at that moment.
        return newInstance(
                (LandingService) landingServiceProvider.get(),
                (Gson) gsonProvider.get(),
                (SharedPreferences) sharedPreferencesProvider.get()
        );
    }
}
