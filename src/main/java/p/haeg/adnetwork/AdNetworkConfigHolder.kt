/*
 * Reads two optional nested JSON objects, "obj" and "m_obj", into detail models using the gson
 * instance from the base config, once the base configs are parsed.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
open class AdNetworkConfigHolder(
    jsonConfig: JSONObject?,
    format: String,
) : AdNetworkConfig(jsonConfig, format) {

    /**
     * Null until parseObjConfig runs, and never null afterwards, because a missing "obj" key
     * produces a default-constructed instance.
     */
    var objConfig: RefGenericConfigAdNetworksDetails? = null
        private set
    var mObjConfig: RefGenericConfigAdNetworksDetails? = null
        private set

    /**
     * Base parsing runs first, then both detail fields are filled. Calling this again re-reads
     * configJson and replaces the earlier values.
     */
    override fun parseAllConfigs() {
        super.parseAllConfigs()
        parseObjConfig()
        parseMObjConfig()
    }

    fun parseObjConfig() {
        objConfig = configJson.optJSONObject("obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }

    fun parseMObjConfig() {
        mObjConfig = configJson.optJSONObject("m_obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }
}
