/*
 * Parses the interstitial ad config and, after the base parsing, reads the a_data object into
 * additionalData, using a default instance when that object or the whole JSON is absent.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import org.json.JSONObject

class InterstitialConfig5(json: JSONObject?) : AdConfig(json, "interstitial") {
    lateinit var additionalData: RefStringConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        loadAdditionalData()
    }

    private fun loadAdditionalData() {
        this.additionalData = this.configJson?.optJSONObject("a_data")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()
    }
}
