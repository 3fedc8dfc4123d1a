/*
 * Extends the player config for the "interstitial" section with two WebView settings: a dynamic
 * poller config read from "wv_dpc" and a generic config read from "wv_obj". Each one is replaced
 * by a default instance when its key is absent.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

class InterstitialConfigData(
    jsonObject: JSONObject?
) : ExoPlayerConfig(jsonObject, "interstitial") {

    lateinit var webViewPollerConfig: RefDynamicPollerConfigAdNetworksDetails
    lateinit var webViewConfig: RefGenericConfigAdNetworksDetails

    /**
     * The parent's loading runs first, then the two WebView parsers. Reading either lateinit field
     * before this method has run throws UninitializedPropertyAccessException.
     */
    override fun loadAllConfigs() {
        super.loadAllConfigs()
        parseWebViewPollerConfig()
        parseWebViewConfig()
    }

    private fun parseWebViewConfig() {
        configJson?.optJSONObject("wv_obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        }.let {
            webViewConfig = it ?: RefGenericConfigAdNetworksDetails()
        }
    }

    private fun parseWebViewPollerConfig() {
        // optJSONObject yields null for a missing key or a non-object value, and the following
        // non-safe let then stores the default.
        configJson?.optJSONObject("wv_dpc")?.let {
            gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
        }.let {
            webViewPollerConfig = it ?: RefDynamicPollerConfigAdNetworksDetails()
        }
    }

}
