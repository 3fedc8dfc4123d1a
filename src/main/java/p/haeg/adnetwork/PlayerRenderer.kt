package p.haeg.adnetwork

/**
 * The OpenWrap banner's VAST player: a PlayerExtractor for the banner's player params, tied to the
 * banner's event bus (BannerAdProvider publishes ON_AD_PLAYER_DATA_READY there with the ad view).
 */
internal class PlayerRenderer(val eventBus: EventBus, playerParams: PlayerParams) : PlayerExtractor(playerParams)
