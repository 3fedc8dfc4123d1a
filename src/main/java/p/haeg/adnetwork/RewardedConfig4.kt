/*
 * Reads the "rewarded" object from a scope JSON, or an empty object when it is absent or null.
 * Gson parses its "raw" and "wv" sub-objects into network detail objects, and a missing sub-object
 * becomes an empty default instance. The metadata getters delegate to a RicConfigReader over the
 * same scope.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

@Instrumented
internal class RewardedConfig4(scopeJson: JSONObject?) : AdConfigProvider {
    val rewardedSection = RicConfigReader(scopeJson, "rewarded")
    val gson: Gson = GsonBuilder().create()

    var parsedRawDetails: RefStringConfigAdNetworksDetails? = null
    var webViewDetails: RefGenericConfigAdNetworksDetails? = null

    /**
     * This initializer must stay above the init block, because property initializers and init
     * blocks run in declaration order. If it were moved below, loadDetails would read an
     * uninitialized rewardedJson.
     */
    var rewardedJson: JSONObject =
        scopeJson?.takeIf { it.has("rewarded") }?.optJSONObject("rewarded")
            ?: JSONObject()

    /**
     * Throws if read before loadDetails has run. After init, both branches of parseRawDetails have
     * assigned a value.
     */
    val rawDetails: RefStringConfigAdNetworksDetails
        get() = parsedRawDetails!!

    init {
        loadDetails()
    }

    fun parseRawDetails() {
        val refRawJson = rewardedJson.optJSONObject("raw")
        parsedRawDetails = if (refRawJson == null) {
            RefStringConfigAdNetworksDetails()
        } else {
            gson.fromJson(
                JSONObjectInstrumentation.toString(refRawJson),
                RefStringConfigAdNetworksDetails::class.java
            )
        }
    }

    fun parseWebViewDetails() {
        val refWebViewJson = rewardedJson.optJSONObject("wv")
        webViewDetails = if (refWebViewJson == null) {
            RefGenericConfigAdNetworksDetails()
        } else {
            gson.fromJson(
                JSONObjectInstrumentation.toString(refWebViewJson),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }
    }

    /**
     * Re-running this after rewardedJson is reassigned refreshes both detail objects.
     */
    fun loadDetails() {
        parseRawDetails()
        parseWebViewDetails()
    }

    override fun getPreRiMd() = rewardedSection.getPreRiMd()

    override fun getLMd() = rewardedSection.getLMd()

    override fun getRiMd() = rewardedSection.getRiMd()
}
