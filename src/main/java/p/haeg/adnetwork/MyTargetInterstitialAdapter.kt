/*
 * Fits a MyTarget interstitial into the BaseAdController flow. The constructor builds a
 * FeatureManager whose player tracker gets the companion's class-wide config, then reports the ad
 * as rendered. When the ad object is ready it is wrapped in a MyTargetAdapter handle. When an ad
 * object is attached, a poller looks for its MRAID WebView by reflection and hands it to
 * blockChecker. sharedConfig is shared by every instance: it is loaded when the companion
 * initializes and loaded again on each refresh, and polling reads whatever value it holds at that
 * moment.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class MyTargetInterstitialAdapter(
    adNetworkParams: AdNetworkParams
) : BaseAdController(adNetworkParams, createAdRequest(adNetworkParams), false) {

    init {
        // The last two arguments are null here, whereas the Nimbus banner passes a FileUrlEnricher
        // in the same position.
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // The base handling runs first; player data is published only afterwards.
        super.onAdActivityDisplayed(activity)

        // A null activity skips the check entirely, so nothing is published.
        activity?.let {
            // Player data is published only for VIDEO ads whose extractor is an
            // AdMetaExtractor; other types and extractors publish nothing.
            adHandle.adHolder.let { it as? AdMetaExtractor }?.getAdType()?.let { adType ->
                if (adType == AdType.VIDEO) {
                    eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, adType)
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // This runs after the base refresh and replaces the companion field for all instances. A
        // tracker already built keeps the config reference it was given at construction.
        initSharedConfig()
    }


    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        // With a null adUnitParams the safe call skips the report. Otherwise every load is
        // reported as not verified, with AD_VALIDATED_ON_DISPLAY as the reason.
        adNetworkParams.adUnitParams?.reportNotVerified(
            adNetworkParams.mediatorData.adObject,
            AdFormat.INTERSTITIAL,
            AdSdk.MYTARGET,
            adNetworkParams.mediatorData.adUnitId,
            DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
            adNetworkParams.listener
        )
    }

    override fun onAdObjectReady(adObject: Any?, info: AdInfo2?) {
        // Both the ad object and info are required; if either is null, adHandle keeps its previous
        // value.
        adObject ?: return
        info ?: return
        // The holder must be an AdMetaExtractor, because the plain cast throws for any other type.
        adHandle =
            MyTargetAdapter(
                adObject,
                featureManager?.params?.displayActivityClassNameList,
                AdFormat.INTERSTITIAL,
                info,
                adNetworkParams.adHolder as AdMetaExtractor,
                eventBus
            )
    }

    /**
     * Polls only when the shared config is present; otherwise no WebView is ever handed to
     * blockChecker for this ad.
     */
    fun startPolling(adObject: Any?) {
        sharedConfig?.webViewPollerConfig?.let {
            // All timing values come straight from webViewPollerConfig, and the simple class name
            // fills both label slots.
            DynamicPoller.create(
                PollerConfig(
                    it.initialDelayMS,
                    it.timeoutMS,
                    it.delayMultiplier,
                    adNetworkParams.coroutineScope,
                    MyTargetInterstitialAdapter::class.java.simpleName,
                    MyTargetInterstitialAdapter::class.java.simpleName
                ),
                {
                    // sharedConfig is read again on every attempt, so a refresh between attempts
                    // changes the md used, and md is null when webViewConfig is missing.
                    ReflectionHelper.reflect(
                        CacheType.MYTARGET_INTERSTITIAL_MRAID_WV,
                        WebView::class.java,
                        adObject,
                        sharedConfig?.webViewConfig?.md
                    )
                },
                {
                    // Each WebView the poller produces is attached to blockChecker.
                    blockChecker.attachWebView(it)
                }
            )
        }
    }

    companion object {

        /**
         * The value stays null until the adapter lookup returns an InterstitialConfigData, because
         * the as? cast yields null for any other type.
         */
        private var sharedConfig: InterstitialConfigData? = null

        init {
            initSharedConfig()
        }

        fun initSharedConfig() {
            sharedConfig =
                AdNetworkManager.getDefaultInstance()
                    .getAdapter(AdSdk.MYTARGET, AdFormat.INTERSTITIAL) as? InterstitialConfigData
        }

        fun createAdRequest(adNetworkParams: AdNetworkParams): FeatureManager {

            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MYTARGET,
                    listOf("com.my.target.common.MyTargetActivity"),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createAdNetworkInfo(adNetworkParams)
                )
            )
        }

        fun createAdNetworkInfo(adNetworkParams: AdNetworkParams): AdPlayerTracker {
            // The tracker is marked MRAID and uncacheable, and it holds the sharedConfig value
            // current at construction.
            return AdPlayerTracker(
                sharedConfig,
                PlayerParams(
                    AdSdk.MYTARGET,
                    AdFormat.INTERSTITIAL,
                    AdDataType.MRAID,
                    adNetworkParams.coroutineScope,
                    CacheType.UNCACHEABLE,
                    DeviceInfo.playerExtractorDispatcher,
                    DeviceInfo.callbackDispatcher,
                    MyTargetInterstitialAdapter::class.java.name,
                    PlayerConfigOwner.AD
                )
            )
        }
    }

    override fun attach(adObject: Any?) {
        super.attach(adObject)
        // This runs after the base attach, and polling starts only for a non-null object.
        adObject?.let(this::startPolling)
    }
}
