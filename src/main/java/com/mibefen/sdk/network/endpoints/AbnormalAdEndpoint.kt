/*
 * Builds the upload request for abnormal ads: Gson turns the list into a JSON array that is sent
 * with its count, and the URL joins two config values.
 */
package com.mibefen.sdk.network.endpoints

import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import p.haeg.adnetwork.AdData4
import p.haeg.adnetwork.BaseRequest
import p.haeg.adnetwork.ConfigRegistry

/**
 * Sends a batch of stored abnormal ads, in the SDK's event envelope as LtvEndpoint sends its ads.
 */
internal class AbnormalAdEndpoint<T>(val ads: List<AbNormalAd>) : BaseRequest<T>() {

    override fun getBody(): JSONObject {
        return AdData4(null, null).getBaseNewEventsData(
            false,
            false,
            false,
            "json",
            JSONObject().apply {
                put("number_of_ads", ads.size)
                put("ads", JSONArray(Gson().toJson(ads)))
            })
    }

    override fun getUrl(): String {
        // Only "https:" is prepended, so the base is taken as scheme-relative like its default;
        // the path is appended with no separator added.
        return "https:${ConfigRegistry.blockListHolder.getString("apiUrl", "//gw.example/api/")}${
            ConfigRegistry.blockListHolder.getString("abnormalEndpoint", "v1/sdkabnormal")
        }"
    }
}
