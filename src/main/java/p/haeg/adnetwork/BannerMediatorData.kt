/*
 * Parses the banner section of an ad-network config: on top of the parent's parsing, it reads a
 * mediator-details object from the "m_obj" JSON key.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

class BannerMediatorData(json: JSONObject?) : AdNetworkConfig8(json, "banner") {

    lateinit var mediatorObject: RefGenericConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        parseMediatorObject()
    }

    fun parseMediatorObject() {
        // A missing json or "m_obj" entry yields a default-constructed details object, so the
        // lateinit field is set once this runs.
        mediatorObject = json?.optJSONObject("m_obj")?.let {
            gson.fromJson(
                it.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        } ?: RefGenericConfigAdNetworksDetails()
    }

}
