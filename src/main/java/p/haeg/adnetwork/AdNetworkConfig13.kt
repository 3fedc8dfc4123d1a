/*
 * Selects one ad format's section from a root JSON config and uses Gson to turn its "wv" and "nav"
 * objects into two RefGenericConfigAdNetworksDetails values. The init block runs the steps in
 * order: the format section is chosen first, and both parsers then read from it. A missing section
 * or sub-object gets fixed defaults instead.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

internal open class AdNetworkConfig13(
    private val rootJson: JSONObject,
    private val adFormat: String
) {
    private val gson: Gson = GsonBuilder().create()

    private var formatJson: JSONObject = JSONObject()
    var webViewDetails: RefGenericConfigAdNetworksDetails? = null
        private set
    var navigationDetails: RefGenericConfigAdNetworksDetails? = null
        private set

    init {
        loadFormatJson()
        parseWebViewDetails()
        parseNavigationDetails()
    }

    private fun loadFormatJson() {
        // A missing or non-object value under adFormat falls back to an empty object, so both
        // later lookups find nothing and both defaults apply.
        formatJson = rootJson.optJSONObject(adFormat) ?: JSONObject()
    }

    private fun parseNavigationDetails() {
        val json = formatJson.optJSONObject("nav")
        if (json == null) {
            // Default values for navigation
            navigationDetails = RefGenericConfigAdNetworksDetails(3, 0, 0, null)
        } else {
            navigationDetails = gson.fromJson(
                json.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    private fun parseWebViewDetails() {
        val json = formatJson.optJSONObject("wv")
        if (json == null) {
            // Default values for webview
            webViewDetails = RefGenericConfigAdNetworksDetails(10, 0, 0, null)
        } else {
            webViewDetails = gson.fromJson(
                json.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }
}
