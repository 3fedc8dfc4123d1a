/*
 * Controls a Prebid banner. It creates a feature manager without a player, renders the ad through
 * the base controller at construction, and reads player and WebView settings through a
 * PrebidConfigHolder. After an ad loads it reflectively locates the banner's MRAID WebView using
 * the configured metadata, and a callback hands it to the block checker. An ad handle is built
 * only when the params carry bidding data. Refresh runs the base refresh, then refreshes the
 * config holder.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class PrebidBannerAdapter2(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams,
        FeatureManager(
            FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.PREBID,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
        ),
        false
    ), PlayerConfigProvider {

    private val playerDelegate: PrebidConfigHolder = PrebidConfigHolder(adNetworkParams)


    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, DataEnricherAdapter())
        // The markup type is read only when the ad holder is an AdAdapter; otherwise the tracker
        // settings become null.
        adTracker.settings = (adNetworkParams.adHolder as? AdAdapter<*>)?.getAdMarkupType()
    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? {
        return playerDelegate.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun refresh() {
        super.refresh()
        releasePlayer()
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // Without a WebView config no search runs and no WebView is attached.
        getPlayerConfigs().getWebViewConfig()?.let {
            ReflectionHelper.invokeWithCallback(
                cacheType = CacheType.PREBID_GAM_BANNER_MRAID_WEBVIEW,
                type = WebView::class.java,
                obj = ad,
                md = it.getMd()
            ) { retrievedWebView ->
                blockChecker.attachWebView(retrievedWebView)
            }
        }
    }

    override fun onAdObjectReady(
        adObject: Any?,
        ad: AdInfo2?,
    ) {
        val inAppBidding = adNetworkParams.bidding
        // The ad holder is treated as a PrebidMetaDataExtractor here. Without bidding data,
        // adHandle is cleared to null.
        adHandle = if (inAppBidding != null) {
            PrebidAdObject(
                inAppBidding,
                null,
                adNetworkParams.adHolder as PrebidMetaDataExtractor,
                ad,
                null,
                eventBus
            )
        } else {
            null
        }
    }

    fun getPlayerConfigs() = playerDelegate.getPlayerSettings()

    private fun releasePlayer() {
        playerDelegate.refresh()
    }
}
