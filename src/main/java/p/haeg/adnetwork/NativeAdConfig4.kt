/*
 * Parses the "native" section of an ad-network config. After the base parsing, it reads the
 * "j_data" and "l_page" objects through Gson into two detail models. Both lateinit fields are set
 * only inside parseAll, so reading them before parseAll runs throws
 * UninitializedPropertyAccessException.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import org.json.JSONObject

class NativeAdConfig4(jsonObject: JSONObject?) : AdNetworkConfigParser(jsonObject, "native") {

    lateinit var jsonData: RefJsonConfigAdNetworksDetails
    lateinit var landingPage: RefStringConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        parseJsonConfig()
        parseLandingPageConfig()
    }

    private fun parseJsonConfig() {
        val jsonConfigObject = root?.optJSONObject("j_data")
        // The org.json object is turned back into text because Gson deserializes from the string.
        val jsonConfigData = jsonConfigObject?.let { gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java) }
        // A missing root or missing key yields a default instance, never null, so callers need no
        // null check.
        jsonData = jsonConfigData ?: RefJsonConfigAdNetworksDetails()
    }

    private fun parseLandingPageConfig() {
        val landingPageObject = root?.optJSONObject("l_page")
        val landingPageData = landingPageObject?.let { gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java) }
        landingPage = landingPageData ?: RefStringConfigAdNetworksDetails()
    }
}
