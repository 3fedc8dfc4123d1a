/*
 * Reads the "interstitial" object of the config and maps its "max_adview" and "wv" children with
 * Gson into RefGenericConfigAdNetworksDetails. When a child is missing or json is null, the
 * default instance stays.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.google.gson.GsonBuilder
import org.json.JSONObject

internal class InterstitialConfig3(
    json: JSONObject?,
) : PlayerConfigHolder(json, "interstitial") {

    var webView: RefGenericConfigAdNetworksDetails = RefGenericConfigAdNetworksDetails()
    var maxAdView: RefGenericConfigAdNetworksDetails = RefGenericConfigAdNetworksDetails()

    init {
        json?.optJSONObject("interstitial")?.let {
            parseMaxAdView(it)
            parseWebView(it)
        }
    }

    fun parseMaxAdView(json: JSONObject) {
        // A missing child gives an empty string, for which Gson returns null, so the assignment is
        // skipped.
        json.optJSONObject("max_adview").let {
            GsonBuilder().create()
                .fromJson(it?.toString() ?: "", RefGenericConfigAdNetworksDetails::class.java)
        }?.also {
            maxAdView = it
        }
    }

    fun parseWebView(json: JSONObject) {
        json.optJSONObject("wv").let {
            GsonBuilder().create()
                .fromJson(it?.toString() ?: "", RefGenericConfigAdNetworksDetails::class.java)
        }?.also {
            webView = it
        }
    }
}
