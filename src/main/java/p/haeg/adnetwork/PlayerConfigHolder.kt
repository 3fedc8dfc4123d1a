/*
 * Parses the "player" section of one ad format's JSON details into per-owner configs, then serves
 * player configs by owner and ad data type. Parsing happens once in init and fills
 * playerDetailsByKey; lookups afterwards only read that map. Missing details, a missing format
 * entry or a missing player object leave the map empty, and every lookup then returns a default
 * RefPlayerConfigBase.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

@Instrumented
open class PlayerConfigHolder(
    details: JSONObject?,
    val adFormat: String?
) {
    /**
     * Keys are the player object's own keys, or "none" when the object holds only "base".
     */
    private val playerDetailsByKey = mutableMapOf<String, RefPlayerConfigAdNetworksDetails>()

    init {
        parseDetailsMap(details)
    }

    private fun parseDetailsMap(details: JSONObject?) {
        details?.optJSONObject(adFormat)?.let { format ->
            format.optJSONObject("player")?.let { playerJsonObj ->
                try {
                    // Parse errors are logged; entries added before the error stay in the map.
                    playerJsonObj.keys().asSequence().toList().let { keys ->
                        // A player object holding only "base" is stored under "none"
                        if (keys.size == 1 && keys.contains("base")) {
                            playerDetailsByKey["none"] =
                                parseDetails(playerJsonObj)
                        } else {
                            // Each key is parsed as its own object; a value that is not an object
                            // reaches parseDetails as null.
                            playerJsonObj.keys().forEach { k ->
                                playerDetailsByKey[k] =
                                    parseDetails(playerJsonObj.optJSONObject(k))
                            }
                        }
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }
    }

    fun getPlayerConfig(adDataType: AdDataType): RefPlayerConfigBase {
        return getPlayerConfigFor(adDataType, PlayerConfigOwner.AD)
    }

    fun getPlayerConfigFor(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase {
        return if (playerDetailsByKey.containsKey(playerConfigOwner.configName)) {
            playerDetailsByKey[playerConfigOwner.configName]?.getPlayerConfig(adDataType)
        } else {
            // mutableMapOf keeps insertion order, so an unknown owner gets the first parsed entry,
            // e.g. a map holding only "none" serves every owner.
            playerDetailsByKey.values.firstOrNull()?.getPlayerConfig(adDataType)
        } ?: RefPlayerConfigBase()
    }

    @Throws(IllegalAccessException::class)
    fun parseDetails(playerJsonObj: JSONObject?): RefPlayerConfigAdNetworksDetails {
        val playerConfig = GsonInstrumentation.fromJson(
            Gson(),
            playerJsonObj?.let { JSONObjectInstrumentation.toString(it) },
            RefPlayerConfigAdNetworksDetails::class.java
        )
        // setup runs on the parsed config before it is returned.
        playerConfig?.setup()
        return playerConfig
    }
}
