package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

/**
 * The "banner" section of the Vungle network config; getConfig tells where the banner's ad object
 * lies (obj).
 */
class VungleAdapter(jsonObject: JSONObject?) : BaseAdConfig(jsonObject, "banner") {

    fun getConfig(): RefGenericConfigAdNetworksDetails = obj
}
