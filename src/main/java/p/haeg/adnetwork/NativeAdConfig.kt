package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.mibefen.sdk.engine.adformat.AdFormat
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

/**
 * Configuration class for native ad settings.
 *
 * Contains configuration details for native ad elements like store URL and title,
 * extending the base ad configuration functionality.
 *
 * @param root JSON root object containing configuration details
 */
@Instrumented
class NativeAdConfig(root: JSONObject?) : AdNetworkConfigParser(root, AdFormat.NATIVE.name.lowercase()) {
    lateinit var storeURLData: RefStringConfigAdNetworksDetails
    lateinit var titleData: RefStringConfigAdNetworksDetails

    /**
     * Parent parsing runs first, then the title, then the store URL.
     */
    override fun parseAll() {
        super.parseAll()
        parseTitleData()
        parseStoreUrlData()
    }

    private fun parseStoreUrlData() {
        // A missing "s_data" gives "store_url" with an empty string and 7. The title fallback
        // below differs only in its name.
        storeURLData = root?.optJSONObject("s_data")
            ?.let {
                gson?.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
            } ?: RefStringConfigAdNetworksDetails("store_url", "", 7)
    }

    private fun parseTitleData() {
        titleData = root?.optJSONObject("t_data")
            ?.let {
                gson?.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
            } ?: RefStringConfigAdNetworksDetails("title", "", 7)
    }
}
