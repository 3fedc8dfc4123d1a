package com.obveren.settings.network

import com.obveren.content.network.response.EditionCountryResponse
import retrofit2.http.GET

interface EditionService {
    /**
     * Suspend call that resolves the device's country from this relative endpoint on the base URL.
     */
    @GET("geoip/v2.1/country/me")
    suspend fun getCurrentCountry(): EditionCountryResponse
}
