/*
 * Prebid banner controller with no player adapter of its own; player configuration comes from
 * PrebidConfigHolder, which refresh also refreshes. When the ad loads, a WebView is fetched by
 * reflection from the network object and handed to blockChecker. onAdObjectReady wraps the bidding
 * data in a PrebidAdObject.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PrebidReflectionAdapter(
    adNetworkParams: AdNetworkParams,
    private val reflectionIdParams: PrebidMediationRefIdParams
) : BaseAdController(adNetworkParams, createParams(adNetworkParams),false), PlayerConfigProvider {
    companion object  {

        fun createParams(adNetworkParams: AdNetworkParams): FeatureManager {

            val featureParams =
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.PREBID,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null,

                )
            return FeatureManager(featureParams)

        }
    }

    /**
     * Declared before init, so it already exists if onAdRendered calls back into getPlayerConfig.
     */
    private val configProvider = PrebidConfigHolder(adNetworkParams)

    init {
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            FileUrlEnricher(),
        )
    }

    override fun getPlayerConfig(adDataType: AdDataType, playerConfigOwner: PlayerConfigOwner): RefPlayerConfigBase? {
        return configProvider.getPlayerConfig(adDataType, playerConfigOwner)
    }

    fun getPlayerSettings(): AdNetworkConfig15 {
        return configProvider.getPlayerSettings()
    }

    override fun refresh() {
        super.refresh()
        // Runs after the base refresh and refreshes the config holder through releaseResources.
        releaseResources()
    }



    override fun onAdLoaded(networkAdObject: Any?) {
        super.onAdLoaded(networkAdObject)
        val config = getPlayerSettings().webViewConfig
        // Without a webViewConfig no WebView is attached; reflectionIdParams.webView and config.md
        // locate the WebView inside networkAdObject, and the callback receives it.
        if (config != null) {
            ReflectionHelper.invokeWithCallback(
                reflectionIdParams.webView,
                WebView::class.java,
                networkAdObject,
                config.md,
            ) {
                blockChecker.attachWebView(it)
            }
        }
    }

    override fun onAdObjectReady(networkAdObject: Any?, adInfo: AdInfo2?) {
        // adHandle becomes null when there is no bidding data, which replaces any earlier handle.
        adHandle = adNetworkParams.bidding?.let {
            PrebidAdObject(
                it,
                null,
                PrebidExtraIdResolver(adNetworkParams),
                mediatorExtraData = adInfo,
                contentType = null,
                eventBus = eventBus
            )
        }
    }


    fun releaseResources() {
        configProvider.refresh()
    }

}
