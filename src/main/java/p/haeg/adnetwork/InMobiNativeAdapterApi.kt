package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The "native" section of the InMobi network config: where the native ad object (obj, its
 * details) and its data lie.
 */
class InMobiNativeAdapterApi(json: JSONObject?) : AdNetworkConfigHolder(json, "native") {

    fun getDetails(): RefGenericConfigAdNetworksDetails? = objConfig
}
