/*
 * Returns Call objects for the SDK config and prebid JSON files, which callers can run blocking or
 * async.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.SDKConfigResponse;
import com.obveren.settings.network.response.PrebidDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppConfigService {

    @GET("static/sdk_config.json")
    Call<SDKConfigResponse> getSDKConfig();

    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL.
     */
    @GET("/prebid/json/prebid_configid_v2.json")
    Call<PrebidDataResponse> getPrebid();
}
