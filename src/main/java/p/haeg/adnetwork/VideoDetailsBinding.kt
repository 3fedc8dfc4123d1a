package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The AdMob interstitial section ("interstitial") of the network config, as AdNetworkManager builds
 * it and the AdMob interstitial handlers read it: where the ad's web view ("wv"), the AdMob ad
 * object ("obj") and the ad held by LevelPlay ("lp_obj") are found.
 */
class VideoDetailsBinding(json: JSONObject?) : AdFormatNetworkConfig(json, "interstitial") {

    val adWebViewConfig: RefStringConfigAdNetworksDetails =
        configJson.optJSONObject("wv")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()

    val adMobObject: RefGenericConfigAdNetworksDetails
        get() = genericObjConfig

    val levelPlayObject: RefGenericConfigAdNetworksDetails =
        configJson.optJSONObject("lp_obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
}
