/*
 * Parses one keyed section of a JSON config into five detail objects with Gson. The init block
 * selects the sub-object under key, then parseAll fills each field from its own child: "obj",
 * "wv", "v_data", "v_data_x" and "data". Any child that is missing or is not an object gives a
 * default-constructed instance, so with the base parseAll every lateinit field is set once
 * construction ends.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

open class AdNetworkConfig8(
    jsonObject: JSONObject?, key: String?,
) : JsonConfigBase(jsonObject, key) {

    lateinit var obj: RefGenericConfigAdNetworksDetails
    lateinit var wv: RefGenericConfigAdNetworksDetails
    lateinit var data: RefStringConfigAdNetworksDetails
    lateinit var vastData: RefStringConfigAdNetworksDetails
    lateinit var vastDataBackup: RefStringConfigAdNetworksDetails

    val gson: Gson = GsonBuilder().create()

    /**
     * Starts as an empty object, so a null jsonObject or a missing key still lets every parser run
     * and fall back to defaults.
     */
    var json: JSONObject? = JSONObject()
        private set

    open fun parseAll() {
        parseObj()
        parseWv()
        parseVastData()
        parseVastDataBackup()
        parseData()
    }

    /**
     * This block must stay below gson and json, because property initializers and init blocks run
     * in textual order; placed above them, parseAll would run before either is assigned.
     */
    init {
        if (jsonObject?.has(key) == true) {
            // optJSONObject gives null when the value under key is not an object, which leaves
            // json null, and then every field takes its default.
            json = jsonObject.optJSONObject(key)
        }
        parseAll()
    }

    fun parseData() {
        // The child is turned back into text so that Gson can map it onto the typed class.
        data =
            json?.optJSONObject("data")?.toString()?.let {
                gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java)
            } ?: RefStringConfigAdNetworksDetails()
    }

    fun parseObj() {
        obj = json?.optJSONObject("obj")?.toString()
            ?.let { gson.fromJson(it, RefGenericConfigAdNetworksDetails::class.java) } ?: RefGenericConfigAdNetworksDetails()
    }

    private fun parseVastData() {
        vastData =
            json?.optJSONObject("v_data")?.toString()?.let {
                gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java)
            } ?: RefStringConfigAdNetworksDetails()
    }

    private fun parseVastDataBackup() {
        vastDataBackup =
            json?.optJSONObject("v_data_x")?.toString()?.let {
                gson.fromJson(it, RefStringConfigAdNetworksDetails::class.java)
            } ?: RefStringConfigAdNetworksDetails()
    }

    private fun parseWv() {
        wv =
            json?.optJSONObject("wv")?.toString()?.let {
                gson.fromJson(it, RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails()
    }
}
