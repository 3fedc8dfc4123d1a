/*
 * Declares Retrofit GET calls that Java sees as Kotlin suspend functions: each takes a
 * Continuation and returns either the result or a suspension marker.
 */
package com.valnedor.reusablecodes.agesignal.network.api;

import com.valnedor.reusablecodes.agesignal.network.model.FakeSignalDataResponse;
import com.valnedor.reusablecodes.agesignal.network.model.SdkConfigResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit interface for the age configuration endpoints.
 */
public interface ConfigApi {

    @GET
    Object fetchAgeConfig(
            @Url String fullUrl,
            Continuation<? super SdkConfigResponse> continuation
    );

    /**
     * This relative path resolves against the Retrofit instance's base URL.
     */
    @GET("api/charles/map/local")
    Object fetchFakeAgeSignal(
            Continuation<? super FakeSignalDataResponse> continuation
    );
}
