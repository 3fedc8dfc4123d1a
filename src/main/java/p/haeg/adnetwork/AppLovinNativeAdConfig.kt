package p.haeg.adnetwork

import org.json.JSONObject

/**
 * The "native" section of the AppLovin (MAX) network config, as InterstitialConfig2 is the
 * "interstitial" one.
 */
class AppLovinNativeAdConfig(json: JSONObject?) : AdNetworkConfig(json, "native")
