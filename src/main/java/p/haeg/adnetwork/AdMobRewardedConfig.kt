package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The AdMob rewarded section ("rewarded") of the network config, as AdNetworkManager builds it and
 * the AdMob rewarded handlers read it: the AdMob ad object ("obj"), the ad's web view ("wv") and
 * the poller that finds the ad's player ("epdpc"); its reward interception depths come from the
 * section's "ric" block.
 */
class AdMobRewardedConfig(json: JSONObject?) : AdFormatNetworkConfig(json, "rewarded"),
    AdConfigProvider by RicConfigReader(json, "rewarded") {

    private val webViewConfig: RefStringConfigAdNetworksDetails =
        configJson.optJSONObject("wv")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()

    private val playerPollerConfig: RefDynamicPollerConfigAdNetworksDetails =
        configJson.optJSONObject("epdpc")?.let {
            gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
        } ?: RefDynamicPollerConfigAdNetworksDetails()

    fun getDetails(): RefGenericConfigAdNetworksDetails = genericObjConfig

    fun getAdProvider(): RefStringConfigAdNetworksDetails = webViewConfig

    fun getAdObject(): RefDynamicPollerConfigAdNetworksDetails = playerPollerConfig

    fun getRewardedSession(): RefGenericConfigAdNetworksDetails = genericObjConfig
}
