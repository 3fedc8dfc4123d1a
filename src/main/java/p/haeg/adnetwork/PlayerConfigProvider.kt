package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase

/**
 * A network's config or adapter that knows where the ad's player is, per kind of markup and per
 * owner of the player config.
 */
interface PlayerConfigProvider {
    fun getPlayerConfig(adDataType: AdDataType, playerConfigOwner: PlayerConfigOwner): RefPlayerConfigBase?
}
