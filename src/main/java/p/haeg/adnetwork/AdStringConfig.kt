/*
 * Holds two parsed records, a generic object and a string details object, read from one named
 * section of a JSON config; each uses its no-argument default when its key is absent.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

open class AdStringConfig(
    adNetworkConfig: JSONObject?,
    refName: String?
) : PlayerConfigHolder(adNetworkConfig, refName) {

    val gson: Gson = GsonBuilder().create()
    var configJson: JSONObject? = JSONObject()
        private set

    lateinit var obj: RefGenericConfigAdNetworksDetails
        private set

    lateinit var data: RefStringConfigAdNetworksDetails
        private set

    init {
        // takeIf keeps the config only if it contains refName; a null config passes the check but
        // stays null, and a config without the key also becomes null, so both loaders then use
        // their defaults.
        configJson = adNetworkConfig.takeIf { it?.has(refName) ?: true }?.optJSONObject(refName)
        loadAllConfigs()
    }

    private fun loadObjConfig() {
        obj = configJson?.optJSONObject("obj")?.let {
            gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }

    private fun loadDataConfig() {
        data = configJson?.optJSONObject("data")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()
    }

    open fun loadAllConfigs() {
        loadObjConfig()
        loadDataConfig()
    }
}
