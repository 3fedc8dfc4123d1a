package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The "rewarded" section of the Unity Ads network config: where the ad's web view lies (wv).
 */
class UnityRewardedConfig(json: JSONObject?) : AdNetworkConfigParser(json, "rewarded") {

    fun getWvConfig(): RefGenericConfigAdNetworksDetails = wv
}
