package p.haeg.adnetwork

import org.json.JSONObject

/**
 * The "rewarded" section of the Vungle network config (web view, ad object and the web view
 * poller), as InterstitialAdConfig is the "interstitial" one.
 */
class VungleRewardedConfig(jsonObject: JSONObject?) : BaseAdConfig(jsonObject, "rewarded")
