/*
 * Controls an OpenWrap DFP interstitial shown in a PubMatic fullscreen activity. It wraps the
 * loaded ad in an OpenWrapDfpAdWrapper and publishes the displayed activity as player data. The
 * shared PlayerFactory builds the FeatureManager handed to the superclass, including a VAST player
 * adapter with uncacheable storage. The init block then renders the reference from the params and
 * tags the request with the holder's request id.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class InterstitialPlayerAdapter(adNetworkParams: AdNetworkParams) :
    AbstractAdController(adNetworkParams, playerFactory.createAdParams(adNetworkParams), false) {

    init {
        handleRender(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
        // Left unset when there is no request or when the holder is not an AdAdapter.
        adHandler.request?.requestTag = (adNetworkParams.adHolder as? AdAdapter<*>)?.requestId
    }

    override fun renderAd(ad: Any?, view: AdInfo2?) {
        // Both the ad and its info are required, and the holder must be an AdAdapter, which serves
        // as the extractor; otherwise no wrapper is created.
        if (ad == null || view == null) {
            return
        }
        val adAdapter = adNetworkParams.adHolder as? AdAdapter<Any> ?: return
        adWrapper = OpenWrapDfpAdWrapper(
            adObject = ad,
            adUnitIds = featureManager?.params?.displayActivityClassNameList,
            adFormat = AdFormat.INTERSTITIAL,
            mediatorExtraData = view,
            extractor = adAdapter,
            eventBus = eventBus
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Published after the superclass has handled the display, with the activity, possibly
        // null, as the event payload.
        eventBus.publish(
            AdEvent.ON_AD_PLAYER_DATA_READY,
            activity
        )
    }

    override fun attach(ad: Any?) {
        super.attach(ad)
    }

    internal class PlayerFactory {

        fun createAdParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.OPEN_WRAP_DFP,
                    listOf(
                        "com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"
                    ),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayerParams(adNetworkParams)
                )
            )
        }

        fun createPlayerParams(params: AdNetworkParams): PobVideoPlayerAdapter {
            // Player params describe VAST data for an interstitial, using CacheType.UNCACHEABLE,
            // Main and IO dispatchers and an AD config owner.
            val playerParams = PlayerParams(
                AdSdk.OPEN_WRAP_DFP,
                AdFormat.INTERSTITIAL,
                AdDataType.VAST,
                params.coroutineScope,
                CacheType.UNCACHEABLE,
                kotlinx.coroutines.Dispatchers.Main,
                kotlinx.coroutines.Dispatchers.IO,
                null,
                PlayerConfigOwner.AD
            )
            return PobVideoPlayerAdapter(playerParams)
        }
    }

    companion object {
        /**
         * One factory instance serves every adapter; it holds no state of its own.
         */
        private val playerFactory = PlayerFactory()
    }
}
