/*
 * Controls a Prebid banner shown under a mediator. Construction gives the base a FeatureManager
 * for PREBID banners, renders at once from the ad reference in the params and loads the holder's
 * markup. On load, the object resolved from the params goes to the base. When web-view config
 * exists, a WebView found inside that object is attached to the verifier. Player config comes from
 * PrebidConfigHolder, which is refreshed after each base refresh.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

internal class PrebidBannerAdapter3(adNetworkParams: AdNetworkParams) : AbstractAdController(
    adNetworkParams, FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.PREBID,
            emptyList(),
            AdFormat.BANNER,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId
        )
    ), false
), PlayerConfigProvider {

    val playerDelegate = PrebidConfigHolder(adNetworkParams)

    init {
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
        // Safe cast: a holder that is not a PrebidMetaDataExtractor sends null markup.
        adHandler.loadMarkup((adNetworkParams.adHolder as? PrebidMetaDataExtractor)?.getContent())
    }

    override fun attach(ad: Any?) {
        // nothing
    }

    override fun refresh() {
        super.refresh()
        releasePlayer()
    }

    override fun getVerificationStatus(): VerificationStatus? {
        // Always DO_NOT_WAIT, whatever the ad state.
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adObject: Any?) {
        // The adObject argument is ignored, and the object comes from the params instead.
        val preparedAdObject = BiddingObjectProvider.resolvePrebidObject(adNetworkParams)

        super.onAdLoaded(preparedAdObject)

        // getConfig is read from playerDelegate. With no web-view config, the WebView search is
        // skipped.
        getConfig().getWebViewConfig()?.let { details: RefGenericConfigAdNetworksDetails ->
            ReflectionHelper.findAdEventView(
                AdEventType.PREBID_GAM_BANNER_VAST_WEBVIEW,
                WebView::class.java,
                preparedAdObject,
                details.vastMD,
            ) { view ->
                verifier.attachWebView(view)
            }
        }
    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? {
        return playerDelegate.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun renderAd(
        adObject: Any?,
        adInfo: AdInfo2
    ) {
        val bidding: InAppBidding? = adNetworkParams.bidding
        // adWrapper becomes null when the params carry no bid. Unlike in init, the holder cast
        // below is hard and throws on other types.
        adWrapper = bidding?.let {
            PrebidAdObject(
                it,
                null,
                adNetworkParams.adHolder as PrebidMetaDataExtractor,
                adInfo,
                AdMarkupType.NATIVE_BANNER_AD,
                eventBus
            )
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // Empty function
    }

    fun getConfig(): AdNetworkConfig15 {
        return playerDelegate.getPlayerSettings()
    }

    private fun releasePlayer() {
        playerDelegate.refresh()
    }

}
