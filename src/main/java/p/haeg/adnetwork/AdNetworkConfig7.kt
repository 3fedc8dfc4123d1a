/*
 * Builds a set of ad network tuning records from one named section of a JSON config, and uses a
 * fixed default for each key that is absent. The constructor picks the section, then
 * loadAllConfigs fills each lateinit record. It does this by turning the matching JSON sub-object
 * back into a string and parsing it with Gson. The three ri/md getters delegate to a separate
 * reader built from the same raw config. The vast, json and md getters read the parsed timing
 * record.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

open class AdNetworkConfig7(adNetworkConfig: JSONObject?, refName: String?) : AdConfigProvider {

    /**
     * Gets the whole raw config; a null refName becomes "rewarded" only here, while the section
     * lookup in init uses refName as given.
     */
    private val configData = RicConfigReader(adNetworkConfig, refName ?: "rewarded")
    /**
     * Declared before init so that gson is set when loadAllConfigs runs, because property
     * initializers and init blocks execute in source order.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * Starts empty so every loader uses its default when the reference is missing; it becomes null
     * if the named value exists but is not a JSON object, with the same outcome.
     */
    private var config: JSONObject? = JSONObject()

    /**
     * Each record stays unset until loadAllConfigs assigns it, and reading one earlier throws
     * UninitializedPropertyAccessException; construction assigns all ten.
     */
    lateinit var biddingInfoObj: RefGenericConfigAdNetworksDetails
    lateinit var biddingDataObj: RefGenericConfigAdNetworksDetails
    lateinit var legacyBiddingInfoObj: RefGenericConfigAdNetworksDetails
    lateinit var legacyBiddingDataObj: RefGenericConfigAdNetworksDetails
    lateinit var biddingTimingDetail: RefGenericConfigAdNetworksDetails
    lateinit var networkDecisionObj: RefGenericConfigAdNetworksDetails
    lateinit var smashListenerObj: RefGenericConfigAdNetworksDetails
    lateinit var weakRefObj: RefGenericConfigAdNetworksDetails
    lateinit var expirationObj: RefGenericConfigAdNetworksDetails
    lateinit var revenueData: RefJsonConfigAdNetworksDetails

    init {
        // Keeps the empty object when the reference is missing
        if (adNetworkConfig != null && adNetworkConfig.has(refName)) {
            config = adNetworkConfig.optJSONObject(refName)
        }
        loadAllConfigs()
    }

    private fun loadBiddingInfoObj() {
        // Each loader below follows this pattern: a present sub-object is re-serialized and parsed
        // by Gson into the record, while a missing or non-object key yields the hard-coded default
        // instance.
        biddingInfoObj =
            config?.optJSONObject("b_i_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(3,0,0,null)
    }

    private fun loadBiddingDataObj() {
        biddingDataObj =
            config?.optJSONObject("b_d_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(7, 0, 0, null)
    }

    private fun loadLegacyBiddingInfoObj() {
        legacyBiddingInfoObj =
            config?.optJSONObject("l_b_i_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(5, 0, 0, null)
    }

    private fun loadLegacyBiddingDataObj() {
        legacyBiddingDataObj =
            config?.optJSONObject("l_b_d_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(5, 0, 0, null)
    }

    private fun loadBiddingTimingDetail() {
        biddingTimingDetail =
            config?.optJSONObject("b_t_d_c")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(30, 50, 3, null)
    }

    private fun loadNetworkDecisionObj() {
        networkDecisionObj =
            config?.optJSONObject("n_d_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(6, 0, 0, null)
    }

    private fun loadSmashListenerObj() {
        smashListenerObj =
            config?.optJSONObject("s_l_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(7, 0, 0, null)
    }

    private fun loadWeakRefObj() {
        weakRefObj =
            config?.optJSONObject("wr_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(0, 0, 0, null)
    }

    private fun loadExpirationObj() {
        expirationObj =
            config?.optJSONObject("exp_obj")?.let { objJson ->
                gson.fromJson(objJson.toString(), RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails(3,0,0, null)
    }

    private fun loadRevenueData() {
        // Uses the JSON details type's no-argument default instead of the four-value constructor
        // the other records use.
        revenueData = config?.optJSONObject("rv_j_d")?.let { customJson ->
            gson.fromJson(customJson.toString(), RefJsonConfigAdNetworksDetails::class.java)
        } ?: RefJsonConfigAdNetworksDetails()
    }

    /**
     * Called from init, so an override runs before any subclass property initializers; the loaders
     * are independent and each writes only its own field.
     */
    open fun loadAllConfigs() {
        loadBiddingInfoObj()
        loadBiddingDataObj()
        loadLegacyBiddingInfoObj()
        loadLegacyBiddingDataObj()
        loadBiddingTimingDetail()
        loadNetworkDecisionObj()
        loadSmashListenerObj()
        loadWeakRefObj()
        loadExpirationObj()
        loadRevenueData()
    }

    /**
     * Answers from the configData reader, not from the parsed records.
     */
    override fun getPreRiMd(): Int {
        return configData.getPreRiMd()
    }

    override fun getLMd(): Int {
        return configData.getLMd()
    }

    override fun getRiMd(): Int {
        return configData.getRiMd()
    }

    /**
     * Reads biddingTimingDetail, which holds either the record parsed from "b_t_d_c" or the (30,
     * 50, 3, null) default.
     */
    fun getVastMd() = biddingTimingDetail.vastMD.toInt()

    fun getJsonMd() = biddingTimingDetail.jsonMD.toInt()

    fun getMd() = biddingTimingDetail.md.toInt()

}
