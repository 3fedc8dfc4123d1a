package com.obveren.content.repository;

import android.content.SharedPreferences;

import com.obveren.content.network.LandingService;
import com.google.gson.Gson;

import kj.d_2;

/**
 * Supplies SDKConfigRepository. It has the same provider shape as PreBidRepository_Factory but
 * builds a different repository.
 */
public final class SDKConfigRepository_Factory implements d_2 {
    private final d_2 landingServiceProvider;
    private final d_2 gsonProvider;
    private final d_2 sharedPreferencesProvider;

    public SDKConfigRepository_Factory(d_2 landingServiceProvider, d_2 gsonProvider,
                                       d_2 sharedPreferencesProvider) {
        this.landingServiceProvider = landingServiceProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SDKConfigRepository_Factory create(d_2 landingServiceProvider, d_2 gsonProvider,
                                                     d_2 sharedPreferencesProvider) {
        return new SDKConfigRepository_Factory(landingServiceProvider, gsonProvider, sharedPreferencesProvider);
    }

    public static SDKConfigRepository newInstance(LandingService landingService, Gson gson,
                                                   SharedPreferences preferences) {
        return new SDKConfigRepository(landingService, gson, preferences);
    }

    /**
     * Resolves three providers per call, in newInstance parameter order. A mismatched type
     * surfaces here as ClassCastException.
     */
    @Override
    public SDKConfigRepository get() {
        return newInstance(
                (LandingService) landingServiceProvider.get(),
                (Gson) gsonProvider.get(),
                (SharedPreferences) sharedPreferencesProvider.get()
        );
    }
}
