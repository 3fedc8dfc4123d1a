package com.mibefen.sdk.configuration.model.adnetworks.player

/** Whose player config applies to an ad's player: the ad network's own, or Prebid's. */
enum class PlayerConfigOwner {
    AD,
    PREBID
}
