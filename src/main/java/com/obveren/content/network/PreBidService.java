/*
 * Suspend form of the prebid fetch, where the leading slash makes the path resolve from the host
 * root.
 */
package com.obveren.content.network;

import com.obveren.settings.network.response.PrebidDataResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface PreBidService {
    @GET("/prebid/json/prebid_configid_v2.json")
    Object getPrebid(Continuation<? super PrebidDataResponse> continuation);
}
