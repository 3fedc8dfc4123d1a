/*
 * Reads one keyed section of a configuration JSON and turns its "wv", "a_dialog", "ac_dialog",
 * "event", "ad_obj" and "prebid_cfg" sub-objects into typed objects with Gson, all during
 * construction. The constructor picks the sub-object for the key, and parseAll then fills each
 * field from its own section. After that the getters only return what was parsed, and nothing is
 * parsed again. Sections that are missing leave their field at its start value: a default object
 * for the web view and prebid settings, and null for the rest. getPlayerConfig never supplies a
 * player config.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import org.json.JSONObject

internal open class GenericAdNetworkConfig(json: JSONObject?, key: String?) : PlayerConfigHolder(json, key), AdNetworkConfigProvider {

    /**
     * Replaced only when a "wv" object is present, so getWebViewConfig never returns null; an
     * absent section yields a default-constructed details object.
     */
    private var webViewConfig: RefGenericConfigAdNetworksDetails = RefGenericConfigAdNetworksDetails()

    /**
     * Same rule for "prebid_cfg": getConfig always returns an object, a default one when the
     * section is missing.
     */
    private var prebidConfig: AdNetworkConfig15 = AdNetworkConfig15()

    /**
     * This field and the next three stay null unless their section ("a_dialog", "ac_dialog",
     * "event", "ad_obj") is a JSON object.
     */
    private var adDialog: RefGenericConfigAdNetworksDetails? = null

    private var acDialog: RefGenericConfigAdNetworksDetails? = null

    private var eventConfig: RefGenericConfigAdNetworksDetails? = null

    private var adObject: RefGenericConfigAdNetworksDetails? = null

    /**
     * Declared above the init block on purpose, because Kotlin runs initializers in text order; if
     * it were moved below init, parseAll would meet an uninitialised gson.
     */
    private val gson: Gson = GsonBuilder().create()

    /**
     * Starts as an empty object, so with no matching key every parse step finds nothing; it
     * becomes null when the key maps to a non-object value, and the ?. calls then skip parsing.
     */
    private var jsonData: JSONObject? = JSONObject()

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? {
        // Returns null for every data type and owner; subclasses may override it.
        return null
    }

    init {
        if (json?.has(key) == true) {
            jsonData = json.optJSONObject(key)
        }
        // Runs after the superclass constructor, which has already received the same json and key.
        parseAll()
    }

    fun getAdObject(): RefGenericConfigAdNetworksDetails? = adObject

    fun getAdDialog(): RefGenericConfigAdNetworksDetails? = adDialog

    override fun getConfig(): AdNetworkConfig15 = prebidConfig

    fun getAcDialog(): RefGenericConfigAdNetworksDetails? = acDialog

    fun getEventConfig(): RefGenericConfigAdNetworksDetails? = eventConfig

    fun getWebViewConfig(): RefGenericConfigAdNetworksDetails = webViewConfig

    private fun parseAdObject() {
        jsonData?.optJSONObject("ad_obj")?.let {
            val jsonString = it.toString()

            adObject = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    private fun parseAdDialog() {
        jsonData?.optJSONObject("a_dialog")?.let {
            val jsonString = it.toString()

            adDialog = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    private fun parseAcDialog() {
        jsonData?.optJSONObject("ac_dialog")?.let {
            val jsonString = it.toString()

            acDialog = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    private fun parseEvent() {
        jsonData?.optJSONObject("event")?.let {
            val jsonString = it.toString()

            eventConfig = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    /**
     * Each step writes only its own field and reads only jsonData, so the order does not change
     * the result.
     */
    private fun parseAll() {
        parseWebView()
        parseAdDialog()
        parseAcDialog()
        parseEvent()
        parseAdObject()
        parsePrebid()
    }

    private fun parsePrebid(){
        jsonData?.optJSONObject("prebid_cfg")?.let {
            val jsonString = it.toString()

            prebidConfig = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                AdNetworkConfig15::class.java
            )
        }
    }

    /**
     * A value under "wv" that is not a JSON object (for example a string) is ignored, just like a
     * missing key.
     */
    private fun parseWebView() {
        jsonData?.optJSONObject("wv")?.let {
            val jsonString = it.toString()

            webViewConfig = GsonInstrumentation.fromJson(
                gson,
                jsonString,
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }
}
