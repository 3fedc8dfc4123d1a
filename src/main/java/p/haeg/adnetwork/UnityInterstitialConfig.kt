package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The "interstitial" section of the Unity Ads network config: where the ad's web view lies (wv).
 */
class UnityInterstitialConfig(json: JSONObject?) : AdNetworkConfigParser(json, "interstitial") {

    val wvConfig: RefGenericConfigAdNetworksDetails
        get() = wv
}
