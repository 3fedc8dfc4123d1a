/*
 * Wires a Prebid interstitial into the ad controller. The superclass gets a FeatureManager set up
 * for Prebid interstitials shown in the Google ads AdActivity. The init block then renders with
 * the mediator data and hands the verifier the bidding properties. Player config and settings come
 * from one PrebidConfigHolder, which refresh clears.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PrebidInterstitialAd(adNetworkParams: AdNetworkParams) : AbstractAdController(
    adNetworkParams,
    FeatureManager(
        FeaturesParams(
            eventBus = adNetworkParams.eventBus,
            coroutineScope = adNetworkParams.coroutineScope,
            adSdk = AdSdk.PREBID,
            displayActivityClassNameList = listOf("com.google.android.gms.ads.AdActivity"),
            presentationAdFormat = AdFormat.INTERSTITIAL,
            mediationSdk = adNetworkParams.mediatorData.adSdk,
            adUnitId = adNetworkParams.mediatorData.adUnitId,
            null,
        )
    ),
    false
), PrebidBaseConfig {

    /**
     * Declared before the init block, so it already exists when init runs.
     */
    private val playerConfigHolder: PrebidConfigHolder = PrebidConfigHolder(adNetworkParams)

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ) = playerConfigHolder.getPlayerConfig(adDataType, playerConfigOwner)

    init {
        adNetworkParams.run {
            handleRender(adReference, mediatorData, null)
            // Stays null when adHolder is not a PrebidMetaDataExtractor.
            verifier.adCallback = (adHolder as? PrebidMetaDataExtractor)?.getBiddingProperties()
        }
    }

    override fun refresh() {
        super.refresh()
        // The holder is cleared only after the superclass refresh has run.
        releaseAdapter()
    }

    override fun getVerificationStatus() = VerificationStatus.DO_NOT_WAIT

    fun releaseAdapter() {
        playerConfigHolder.refresh()
    }

    override fun getPlayerSettings(): AdNetworkConfig15 {
        return playerConfigHolder.getPlayerSettings()
    }

    override fun onAdLoaded(adObject: Any?) {
        // The superclass gets the object resolved from adNetworkParams, not adObject; adObject is
        // still the root searched for the WebView below.
        super.onAdLoaded(BiddingObjectProvider.resolvePrebidObject(adNetworkParams))
        getPlayerSettings().getWebViewConfig()?.run {
            // Runs only when the player settings carry a WebView config, whose vastMD guides the
            // lookup.
            ReflectionHelper.findObject(
                CacheType.PREBID_GAM_INTERSTITIAL_VAST_WEBVIEW,
                WebView::class.java,
                adObject,
                vastMD
            ) {
                verifier.attachWebView(it)
            }
        }
    }

    override fun renderAd(wrapper: Any?, dataExtractor: AdInfo2?) {
        // Null when there is no bidding object; adHolder must be a PrebidMetaDataExtractor here,
        // since the plain cast throws otherwise.
        adWrapper = adNetworkParams.bidding?.let { bidObj ->
            PrebidAdObject(
                inAppBidding = bidObj,
                activityClasses = featureManager?.params?.displayActivityClassNameList,
                dataExtractor = adNetworkParams.adHolder as PrebidMetaDataExtractor,
                mediatorExtraData = dataExtractor,
                contentType = AdMarkupType.INTERSTITIAL_VAST,
                eventBus = eventBus,
            )
        }
    }

    override fun attach(data: Any?) {
        super.attach(data)
    }
}
