/*
 * Extends the interstitial ad-network config so that it also reads the "urls" object into a
 * RefGenericConfigAdNetworksDetails with gson. parseAll runs the parent parsing first and then
 * parseUrls. When json or its "urls" key is missing, parseUrls assigns an empty instance, so the
 * lateinit urls can be read afterwards.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

class InterstitialConfig4 (ref: JSONObject?): AdNetworkConfig4(ref, "interstitial") {

    lateinit var urls: RefGenericConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        parseUrls()
    }

    fun parseUrls() {
        var parsedUrls: RefGenericConfigAdNetworksDetails? = null
        json?.let { configJson ->
            configJson.optJSONObject("urls")?.let {
                parsedUrls = gson.fromJson<RefGenericConfigAdNetworksDetails>(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
            }
        }
        urls = parsedUrls ?: RefGenericConfigAdNetworksDetails()
    }
}
