package p.haeg.adnetwork

/**
 * A network's config or Prebid adapter that also hands out its Prebid settings (dialogs, web view,
 * poller, ad data) besides the player config.
 */
interface AdNetworkConfigProvider : PlayerConfigProvider {
    fun getConfig(): AdNetworkConfig15
}
