/*
 * Reads the ad-format section of a JSON configuration and turns seven keyed sub-objects into typed
 * configuration objects with Gson. The constructor picks the section named by adFormat from the
 * superclass and then calls loadAll, which assigns every lateinit field. A missing or non-object
 * key yields a default-constructed instance, so the getters and the public properties never hit an
 * uninitialised field.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import org.json.JSONObject

@Instrumented
class BannerAdConfig(json: JSONObject?) : PlayerConfigHolder(json, "banner") {

    private lateinit var creativeIdConfig: RefJsonConfigAdNetworksDetails
    private lateinit var dataSecondConfig: RefStringConfigAdNetworksDetails
    private lateinit var dataConfig: RefJsonConfigAdNetworksDetails
    lateinit var webViewConfig: RefGenericConfigAdNetworksDetails
    private lateinit var googleObjectConfig: RefJsonConfigAdNetworksDetails
    private lateinit var maxObjectConfig: RefJsonConfigAdNetworksDetails
    lateinit var dynamicPollerConfig: RefDynamicPollerConfigAdNetworksDetails

    /**
     * Declared above the init block on purpose: initialisers run in declaration order, so moving
     * init above this line would make loadAll use gson before it is assigned.
     */
    val gson: Gson = GsonBuilder()
        .create()

    /**
     * Starts as an empty object, so a null json or one without the section leaves every loader
     * falling back to defaults.
     */
    private var bannerJson: JSONObject? = JSONObject()

    init {
        // When the key exists but holds a non-object, optJSONObject returns null and bannerJson
        // becomes null; the safe calls in each loader then also produce defaults.
        if (json?.has(adFormat) == true)
            bannerJson = json.optJSONObject(adFormat)
        loadAll()
    }

    fun getCreativeId() = creativeIdConfig

    fun getData() = dataConfig

    fun getDataSecond() = dataSecondConfig

    fun getGoogleObject() = googleObjectConfig

    fun getMaxObject() = maxObjectConfig

    fun getWebView() = webViewConfig

    /**
     * Every loader follows one pattern: re-serialise the sub-object to a string for Gson, or use
     * the no-argument default, e.g. no "crid" key gives an empty RefJsonConfigAdNetworksDetails.
     */
    private fun loadCreativeId() {
        creativeIdConfig =
            bannerJson?.optJSONObject("crid")?.let {
                gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
            } ?: RefJsonConfigAdNetworksDetails()
    }

    private fun loadData() {
        dataConfig =
            bannerJson?.optJSONObject("data")?.let {
                gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
            } ?: RefJsonConfigAdNetworksDetails()
    }

    /**
     * Has no getter; callers read it through the public dynamicPollerConfig property.
     */
    private fun loadDynamicPoller() {
        dynamicPollerConfig =
            bannerJson?.optJSONObject("ddpc")?.let {
                gson.fromJson(it.toString(), RefDynamicPollerConfigAdNetworksDetails::class.java)
            } ?: RefDynamicPollerConfigAdNetworksDetails()
    }

    private fun loadDataSecond() {
        dataSecondConfig = bannerJson?.optJSONObject("ds")?.let {
            gson.fromJson(it.toString(), RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()
    }

    private fun loadGoogleObject() {
        googleObjectConfig =
            bannerJson?.optJSONObject("g_obj")?.let {
                gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
            } ?: RefJsonConfigAdNetworksDetails()
    }

    private fun loadMaxObject() {
        maxObjectConfig =
            bannerJson?.optJSONObject("m_obj")?.let {
                gson.fromJson(it.toString(), RefJsonConfigAdNetworksDetails::class.java)
            } ?: RefJsonConfigAdNetworksDetails()
    }

    /**
     * Each loader reads only bannerJson and writes its own field, so the order carries no
     * dependency between them.
     */
    private fun loadAll() {
        loadData()
        loadDataSecond()
        loadCreativeId()
        loadWebView()
        loadGoogleObject()
        loadMaxObject()
        loadDynamicPoller()
    }

    private fun loadWebView() {
        webViewConfig =
            bannerJson?.optJSONObject("wv")?.let {
                gson.fromJson(it.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails()
    }
}
