/*
 * Parses the rewarded-interstitial section of a network config. When the incoming object has that
 * key, its value becomes configJson, and loadAll runs the superclass loading followed by four
 * section parsers. Each parser decodes one key's JSON object with Gson, or else assigns a fresh
 * empty details object.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.newrelic.agent.android.instrumentation.Instrumented

import org.json.JSONObject

@Instrumented
open class RewardedInterstitialConfig(jsonObject: JSONObject?, reflectionId: CacheType) :
    AdNetworkConfig9(
        reflectionId,
        jsonObject,
        "rewardedinterstitial"
    ) {

    /**
     * The three lateinit fields are set by loadAll, which the init block calls; reading one before
     * then throws.
     */
    lateinit var exoplayerDynamicPoller: RefDynamicPollerConfigAdNetworksDetails
    lateinit var adDynamicPoller: RefDynamicPollerConfigAdNetworksDetails
    lateinit var genericConfig: RefGenericConfigAdNetworksDetails

    init {
        if (jsonObject != null && jsonObject.has("rewardedinterstitial")) {
            configJson = jsonObject.optJSONObject("rewardedinterstitial")
        }
        loadAll()
    }

    /**
     * Being final, this order cannot be changed or a parser skipped by subclasses. Every parser
     * assigns its field on each call, so rerunning this against a configJson that lacks a key
     * resets that field to defaults.
     */
    final override fun loadAll() {
        super.loadAll()
        parseJsonConfig()
        parseGenericConfig()
        parseAdDynamicPoller()
        parseExoplayerDynamicPoller()
    }

    fun parseAdDynamicPoller() {
        adDynamicPoller =
            configJson.optJSONObject("adpc")?.let {
                gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
            } ?: RefDynamicPollerConfigAdNetworksDetails()
    }

    fun parseExoplayerDynamicPoller() {
        exoplayerDynamicPoller =
            configJson.optJSONObject("epdpc")?.let {
                gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
            } ?: RefDynamicPollerConfigAdNetworksDetails()
    }

    fun parseGenericConfig() {
        genericConfig =
            configJson.optJSONObject("obj")?.let {
                gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails()
    }

    fun parseJsonConfig() {
        jsonConfig =
            configJson.optJSONObject("tag")?.let {
                gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
            } ?: RefJsonConfigAdNetworksDetails()
    }

}
