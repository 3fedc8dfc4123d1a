package com.mibefen.sdk.configuration.model.adnetworks.player

/**
 * Whose player config applies to an ad's player: the ad network's own (stored under "none" when the
 * config gives only a base entry), or Prebid's. configName is the key in the config's player object.
 */
enum class PlayerConfigOwner(val configName: String) {
    AD("none"),
    PREBID("prebid")
}
