/*
 * Turns one keyed section of a JSON config into five typed detail objects with Gson. The
 * constructor takes the nested object under the key and at once runs parseAll, which fills every
 * lateinit field, so all five are set once construction finishes. A missing or non-object
 * sub-entry gives a default instance, not an error.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

open class AdNetworkConfig4(config: JSONObject?, key: String?) :
    PlayerConfigHolder(config, key) {

    /**
     * This must stay above the init block: Kotlin runs initializers in order, and parseAll in init
     * reads gson and json.
     */
    val gson: Gson = GsonBuilder().create()
    var json: JSONObject? = JSONObject()
    lateinit var data: RefStringConfigAdNetworksDetails
    lateinit var dataTarget: RefStringConfigAdNetworksDetails
    lateinit var creativeId: RefStringConfigAdNetworksDetails

    lateinit var maxObject: RefGenericConfigAdNetworksDetails
    lateinit var googleObject: RefGenericConfigAdNetworksDetails

    init {
        if (config?.has(key) == true) {
            // optJSONObject returns null when the value is not an object, so json becomes null and
            // every parse falls back to defaults. When config is null or lacks the key, json stays
            // the empty object, with the same result.
            json = config.optJSONObject(key)
        }
        parseAll()
    }


    fun parseMaxObject() {
        maxObject = json?.optJSONObject("max_obj")?.toString()
            ?.let { gson.fromJson(it, RefGenericConfigAdNetworksDetails::class.java) }
            ?: RefGenericConfigAdNetworksDetails()
    }

    fun parseGoogleObject() {
        googleObject = json?.optJSONObject("g_obj")?.toString()
            ?.let { gson.fromJson(it, RefGenericConfigAdNetworksDetails::class.java) }
            ?: RefGenericConfigAdNetworksDetails()
    }

    fun parseData() {
        data = json?.optJSONObject("data")?.toString()?.let { gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java) }
            ?: RefStringConfigAdNetworksDetails()
    }

    fun parseDataTarget() {
        dataTarget = json?.optJSONObject("data_target")?.toString()?.let { gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java) }
            ?: RefStringConfigAdNetworksDetails()
    }

    fun parseCreativeId() {
        creativeId = json?.optJSONObject("crid")?.toString()?.let { gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java) }
            ?: RefStringConfigAdNetworksDetails()
    }

    /**
     * This is called from init, so an override runs before the subclass's own property
     * initializers.
     */
    open fun parseAll() {
        parseMaxObject()
        parseGoogleObject()
        parseData()
        parseDataTarget()
        parseCreativeId()
    }

}
