/*
 * Holds the per-ad-format network configuration. The constructor takes the sub-object stored under
 * adFormat as configJson, and parseAllConfigs turns four keyed sections of it into typed details
 * objects by decoding each section's JSON text with Gson. Every field starts as an empty details
 * object, so readers get defaults for any absent section.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import org.json.JSONObject

@Instrumented
open class AdFormatNetworkConfig(jsonObject: JSONObject?, adFormat: String) :
    PlayerConfigHolder(jsonObject, adFormat) {
    val gson: Gson = GsonBuilder().create()
    var configJson: JSONObject = JSONObject()
    var dynamicPollerConfig: RefDynamicPollerConfigAdNetworksDetails =
        RefDynamicPollerConfigAdNetworksDetails()
    var jsonTagConfig: RefJsonConfigAdNetworksDetails = RefJsonConfigAdNetworksDetails()
    var genericWebViewConfig: RefGenericConfigAdNetworksDetails =
        RefGenericConfigAdNetworksDetails()
    var genericObjConfig: RefGenericConfigAdNetworksDetails = RefGenericConfigAdNetworksDetails()

    /**
     * Runs after the property initializers above, so gson and the defaults exist before parsing.
     * With a null jsonObject, or no object under adFormat, configJson stays empty and the
     * unconditional call leaves every field at its default.
     */
    init {
        jsonObject?.let {
            jsonObject.optJSONObject(adFormat)?.let {
                configJson = it
                parseAllConfigs()
            }
        }
        parseAllConfigs()
    }

    fun parseAllConfigs() {
        parseGenericWebViewConfig()
        parseJsonTagConfig()
        parseGenericObjConfig()
        parseDynamicPollerConfig()
    }

    /**
     * Each parse method replaces its field only when its key holds a JSON object. A missing key or
     * a non-object value keeps whatever the field already held.
     */
    fun parseDynamicPollerConfig() {

        configJson.optJSONObject("dpc")?.let { dynamicPollerConfig = gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java) }
    }

    fun parseGenericObjConfig() {

        configJson.optJSONObject("obj")?.let {
            genericObjConfig = gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        }
    }

    fun parseJsonTagConfig() {

        configJson.optJSONObject("cid")?.let {
            jsonTagConfig = gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
        }
    }


    fun parseGenericWebViewConfig() {

        configJson.optJSONObject("wv")?.let {
            genericWebViewConfig = gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        }
    }

}
