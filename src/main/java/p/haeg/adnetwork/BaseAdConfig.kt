package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

/**
 * Base configuration class for ad network settings.
 *
 * Contains configuration details for WebView and Object settings
 * commonly used across different ad network implementations.
 *
 * @param root JSON root object containing configuration details
 * @param key Key to access specific configuration section
 */
@Instrumented
abstract class BaseAdConfig(root: JSONObject?, key: String) : JsonConfigBase(root, key) {

    lateinit var wv: RefGenericConfigAdNetworksDetails
    lateinit var obj: RefGenericConfigAdNetworksDetails
    lateinit var dynamicWvConfig: RefDynamicPollerConfigAdNetworksDetails

    /**
     * A null root or a missing key gives an empty object, so every parse below falls back to its
     * default.
     */
    internal var configJson = root?.optJSONObject(key) ?: JSONObject()
    private val gson = GsonBuilder().create()


    /**
     * gson and configJson are declared above, so they are set when parsing runs during
     * construction.
     */
    init {
        parseAllConfigs()
    }

    private fun parseDynamicWvConfig() {
        // A missing "wv_dpc" section gives a default object, so dynamicWvConfig is always set after
        // construction.
        dynamicWvConfig = configJson.optJSONObject("wv_dpc")?.let {
            gson?.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
        } ?: RefDynamicPollerConfigAdNetworksDetails()
    }

    private fun parseWvConfig() {
        wv = configJson.optJSONObject("wv")?.let {
            gson?.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }

    private fun parseObjConfig() {
        obj = configJson.optJSONObject("obj")?.let {
            gson?.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }

    /**
     * This is public and configJson is a var, so calling it again re-reads all three sections from
     * the current JSON.
     */
    fun parseAllConfigs() {
        parseWvConfig()
        parseObjConfig()
        parseDynamicWvConfig()
    }

}
