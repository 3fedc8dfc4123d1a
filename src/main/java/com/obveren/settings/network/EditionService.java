/*
 * Retrofit declaration of a suspending GET that fetches the caller's country as an edition country
 * response.
 */
package com.obveren.settings.network;

import com.obveren.content.network.response.EditionCountryResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface EditionService {
    @GET("geoip/v2.1/country/me")
    Object getCurrentCountry(Continuation<? super EditionCountryResponse> continuation);
}
