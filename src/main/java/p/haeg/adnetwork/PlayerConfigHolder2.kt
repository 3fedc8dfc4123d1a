/*
 * Resolves a player config once, at construction. The adapter registered for the params' SDK and
 * format supplies the config when it is a PlayerConfigHolder and returns non-null. Otherwise, or
 * if the lookup throws, the default RefPlayerConfigBase remains. A thrown exception is logged.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase

abstract class PlayerConfigHolder2(playerParams: PlayerParams) {

    private var config: RefPlayerConfigBase = RefPlayerConfigBase()

    init {

        try {
            val am = AdNetworkManager.getDefaultInstance()
            val adapter = am.getAdapter(playerParams.adSdk, playerParams.adFormat)
            when(adapter) {
                is PlayerConfigHolder -> {
                    val playerConfig = adapter.getPlayerConfigFor(playerParams.adDataType, playerParams.playerConfigOwner)
                    playerConfig?.let { configBase ->
                        config = configBase
                    }
                }
            }

        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    fun getConfig(): RefPlayerConfigBase {
        return config
    }

 }
