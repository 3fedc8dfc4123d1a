/*
 * Extends the string-based ad config with two typed detail objects that are parsed by gson from
 * nested JSON objects in configJson. The parsing runs after the base load. Each value falls back
 * to a default-constructed instance when configJson is null or the key is absent or not an object.
 * As a result, both lateinit fields hold a value once loadAllConfigs returns.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
open class ExoPlayerConfig(json: JSONObject?, name: String?) : AdStringConfig(json, name) {

    /**
     * Reading either field before its loader has run throws UninitializedPropertyAccessException.
     */
    lateinit var exoplayerDynamicPoller: RefDynamicPollerConfigAdNetworksDetails
    lateinit var exoplayer: RefGenericConfigAdNetworksDetails

    override fun loadAllConfigs() {
        super.loadAllConfigs()
        loadDynamicPollerConfig()
        loadExoplayerConfig()
    }

    fun loadExoplayerConfig() {
        // The nested object is turned back into a string so that gson can map it onto the typed
        // class.
        exoplayer =
            configJson?.optJSONObject("ex_obj")?.toString()
                ?.let {
                    gson.fromJson(
                        it,
                        RefGenericConfigAdNetworksDetails::class.java
                    )
                }
                ?: RefGenericConfigAdNetworksDetails()
    }

    fun loadDynamicPollerConfig() {
        exoplayerDynamicPoller =
            configJson?.optJSONObject("ex_dpc")?.toString()
                ?.let {
                    gson.fromJson(
                        it,
                        RefDynamicPollerConfigAdNetworksDetails::class.java
                    )
                }
                ?: RefDynamicPollerConfigAdNetworksDetails()
    }
}
