package com.obveren.content.network

import com.obveren.settings.network.response.PrebidDataResponse
import retrofit2.http.GET

interface PreBidService {
    /**
     * Suspend version of AppConfigService.getPrebid, with the same root-relative path.
     */
    @GET("/prebid/json/prebid_configid_v2.json")
    suspend fun getPrebid(): PrebidDataResponse
}
