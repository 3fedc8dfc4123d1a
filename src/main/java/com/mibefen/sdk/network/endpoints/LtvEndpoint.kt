/*
 * Builds the body and URL for a request carrying one session's LTV data. getBody puts the session
 * fields into a JSONObject next to the ads, which Gson turns into a JSON tree, and wraps it with
 * getBaseNewEventsData. createAdsSerializer, with SentinelEntryFilter, strips fields whose value
 * is the integer -1 from each serialized ad object.
 */
package com.mibefen.sdk.network.endpoints

import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd
import com.mibefen.sdk.engine.features.ltv.LtvAd
import com.mibefen.sdk.engine.features.ltv.LtvMetaData
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import p.haeg.adnetwork.AdData4
import p.haeg.adnetwork.ConfigRegistry
import p.haeg.adnetwork.BaseRequest

internal class LtvEndpoint<T>(val ltvMetaData: LtvMetaData, val ltvAds: List<LtvAd>) :
    BaseRequest<T>() {


    override fun getBody(): JSONObject {
        val gson = GsonBuilder()
            .registerTypeAdapter(List::class.java, createAdsSerializer())
            .create()

        val adsJson = gson.toJsonTree(ltvAds, JsonArrayTypeToken().type)

        return AdData4(null, null).getBaseNewEventsData(
            false,
            false,
            false,
            "json",
            JSONObject().apply {
                put("start_session", ltvMetaData.start_session)
                put("end_session", ltvMetaData.end_session)
                put("duration", ltvMetaData.duration)
                put("threshold_time", ltvMetaData.threshold_time)
                put("number_of_ads", ltvAds.size)
                put("schema_ver", "1.2.0")
                // The Gson tree is written to a string and parsed again so it can sit inside an
                // org.json object.
                put("ads", JSONArray(adsJson.toString()))
            })
    }

    override fun getUrl(): String {
        return "https:${ConfigRegistry.blockListHolder.getString("apiUrl", "//gw.example/api/")}${
            ConfigRegistry.blockListHolder.getString("ltvEndpoint", "v1/sdkltv")
        }"
    }


    /**
     * Returns true for entries to drop; a Double -1.0 or a number Gson parsed lazily from text is
     * neither Int nor Long, so it is kept.
     */
    private object SentinelEntryFilter : (Map.Entry<String, JsonElement>) -> Boolean {
        override fun invoke(entry: Map.Entry<String, JsonElement>): Boolean {
            val value = entry.value
            return when {
                // Filter out Int/Long primitives whose value is -1
                value is JsonPrimitive && value.isNumber -> when (val number = entry.value.asNumber) {
                    is Int -> number == -1
                    is Long -> number == -1L
                    else -> false
                }
                value is Set<*> -> value.isEmpty()
                else -> false
            }
        }
    }

    private class JsonArrayTypeToken : TypeToken<List<AbNormalAd>>()

    fun createAdsSerializer() = JsonSerializer<List<AbNormalAd>> { list, _, context ->
        context.serialize(list).apply {
            asJsonArray.forEach(fun(element: JsonElement) {
                // asJsonObject throws if an element of the array is not a JSON object.
                val entrySet = element.asJsonObject
                    .entrySet()  // backed by the JsonObject, so removals apply to it
                entrySet.removeAll(SentinelEntryFilter)
            })
        }
    }

}
