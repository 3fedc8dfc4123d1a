/*
 * Reads the section of a JSON config stored under the given ad SDK key, then uses Gson to turn
 * four of its child objects ("obj", "wv", "data" and "in_data") into typed detail objects. The
 * constructor picks the section and then calls parseAll, which runs the four parse methods. Each
 * parse method reads only configJson and writes one lateinit field. When a section or child object
 * is absent, or is not a JSON object, that field gets a default-constructed instance.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
open class AdConfig(configs: JSONObject?, adSdk: String?) : PlayerConfigHolder(configs, adSdk) {

    val gson: Gson = GsonBuilder().create()

    /**
     * Starts as an empty object, so when configs lacks the adSdk key every parse falls back to
     * defaults. It becomes null when the key holds a non-object value; the safe-call chains below
     * then yield defaults too.
     */
    var configJson: JSONObject? = JSONObject()
        private set

    lateinit var obj: RefGenericConfigAdNetworksDetails
        private set
    lateinit var wv: RefGenericConfigAdNetworksDetails
        private set
    lateinit var data: RefStringConfigAdNetworksDetails
        private set
    lateinit var internalData: RefStringConfigAdNetworksDetails
        private set

    init {
        // Example: configs {"x":{"wv":{...}}} with adSdk "x" makes configJson the inner object, so
        // only wv is parsed from data.
        if (configs != null && configs.has(adSdk)) {
            configJson = configs.optJSONObject(adSdk)
        }

        parseAll()
    }

    fun parseData() {
        val objJson = configJson?.optJSONObject("data")
        // The JSONObject is serialized back to text because Gson maps from a JSON string, not from
        // an org.json tree.
        val objJsonString = objJson?.toString()
        data =
            objJsonString?.let {
                gson.fromJson(
                    it,
                    RefStringConfigAdNetworksDetails::class.java
                )
            } ?: RefStringConfigAdNetworksDetails()
    }

    fun parseInternalData() {
        val objJson = configJson?.optJSONObject("in_data")
        val objJsonString = objJson?.toString()
        internalData =
            objJsonString?.let {
                gson.fromJson(
                    it,
                    RefStringConfigAdNetworksDetails::class.java
                )
            } ?: RefStringConfigAdNetworksDetails()
    }

    fun parseObj() {
        val objJson = configJson?.optJSONObject("obj")
        val objJsonString = objJson?.toString()
        obj =
            objJsonString?.let {
                gson.fromJson(
                    it,
                    RefGenericConfigAdNetworksDetails::class.java
                )
            } ?: RefGenericConfigAdNetworksDetails()
    }

    /**
     * Each step is independent of the others, and any override that skips one leaves that lateinit
     * field unset, so reading it throws.
     */
    open fun parseAll() {
        parseObj()
        parseWv()
        parseData()
        parseInternalData()
    }


    fun parseWv() {
        val wvJson = configJson?.optJSONObject("wv")
        val wvJsonString = wvJson?.toString()
        wv = wvJsonString?.let {
            gson.fromJson(
                it,
                RefGenericConfigAdNetworksDetails::class.java
            )
        } ?: RefGenericConfigAdNetworksDetails()
    }
}
