/*
 * Adds the "urls" details to rewarded config parsing. A null json or a missing "urls" object
 * yields a default details object, so urls is set once parseAll runs.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

internal class RewardedUrlsConfig(config: JSONObject) : AdNetworkConfig4(config, "rewarded") {

    lateinit var urls: RefGenericConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        parseUrls()
    }

    fun parseUrls() {
        urls = json?.optJSONObject("urls")?.let { gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java) }
            ?: RefGenericConfigAdNetworksDetails()
    }
}
