/*
 * Reads the object stored under the given key and uses Gson to turn its "obj", "data" and "wv"
 * sub-objects into three typed config holders. Any sub-object that is missing gets a
 * default-constructed holder instead. All parsing runs once during construction, so the three
 * lateinit fields are set as soon as the object exists.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

open class AdNetworkConfigData(jsonObject: JSONObject?, key: String?) : JsonConfigBase(jsonObject, key) {
    lateinit var objectConfig: RefGenericConfigAdNetworksDetails
    lateinit var dataConfig: RefStringConfigAdNetworksDetails
    lateinit var webViewConfig: RefGenericConfigAdNetworksDetails

    private val gson = GsonBuilder()
        .create()
    /**
     * Starts as an empty object, so an absent key makes every parser fall back to defaults. It
     * becomes null when the key maps to a non-object value, which gives the same result.
     */
    private var json: JSONObject? = JSONObject()

    /**
     * Kotlin runs initialisers and init blocks in declaration order, so gson and json already hold
     * values when parseAll runs here.
     */
    init {
        if (jsonObject?.has(key) == true) {
            json = jsonObject.optJSONObject(key)
        }
        parseAll()
    }

    private fun parseData() {
        json?.optJSONObject("data")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        }.let {
            dataConfig = it ?: RefStringConfigAdNetworksDetails()
        }
    }

    private fun parseObject() {
        json?.optJSONObject("obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        }.let {
            objectConfig = it ?: RefGenericConfigAdNetworksDetails()
        }
    }

    private fun parseAll() {
        parseObject()
        parseData()
        parseWebView()
    }

    private fun parseWebView() {
        json?.optJSONObject("wv")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        }.let {
            webViewConfig = it ?: RefGenericConfigAdNetworksDetails()
        }
    }
}
