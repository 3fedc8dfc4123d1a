/*
 * Extends the base ad-network config parsing with player poller settings read from the "mp_pol"
 * object.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import org.json.JSONObject

class PlayerPollerConfig(json: JSONObject, adFormatName: String) :
    AdNetworkConfigParser(json, adFormatName) {

    lateinit var playerPoller: RefDynamicPollerConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        loadPlayerPoller()
    }

    /**
     * A null root or a missing object yields a default details object, so playerPoller is always
     * set once this runs.
     */
    fun loadPlayerPoller() {
        playerPoller =
            root?.optJSONObject("mp_pol")
                ?.let {
                    gson.fromJson(
                        it
                            .toString(), RefDynamicPollerConfigAdNetworksDetails::class.java
                    )
                } ?: RefDynamicPollerConfigAdNetworksDetails()
    }
}
