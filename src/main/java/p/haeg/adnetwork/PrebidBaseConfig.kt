package p.haeg.adnetwork

/**
 * A Prebid network's config as its adapters read it: the Prebid settings and the player config.
 */
interface PrebidBaseConfig : PlayerConfigProvider {
    fun getPlayerSettings(): AdNetworkConfig15
}
