/*
 * Picks one ad format's section out of a network config JSON and turns its "w_b_r" object into a
 * RefGenericConfigAdNetworksDetails with Gson. The constructor selects that section and then calls
 * loadConfig, which parses again from the stored section each time it runs.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
class AdConfigParser(jsonObject: JSONObject?, adFormat: String) {
    private var adConfig: RefGenericConfigAdNetworksDetails? = null
    private val gson: Gson = GsonBuilder().create()
    /**
     * Starts as an empty object, so a null input or a missing format key still ends in a default
     * config.
     */
    private var adJson: JSONObject? = JSONObject()


    init {
        jsonObject?.let {
            if (it.has(adFormat)) {
                adJson = it.optJSONObject(adFormat)
            }
        }
        loadConfig()
    }

    private fun parseAdConfig() {
        val wbrJson = adJson?.optJSONObject("w_b_r")
        // optJSONObject gives null when the format value is not an object, so that case also lands
        // here and stores a default-constructed config.
        if (wbrJson == null) {
            adConfig = RefGenericConfigAdNetworksDetails()
            return
        }
        adConfig =
            gson.fromJson(wbrJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
    }

    fun loadConfig() {
        parseAdConfig()
    }
}
