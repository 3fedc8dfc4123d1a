package p.haeg.adnetwork

import org.json.JSONObject

/**
 * Ad network config read from JSON for the interstitial ad format
 */
class InterstitialAdParams(obj: JSONObject) :
    AdFormatNetworkConfig(obj, "interstitial")
