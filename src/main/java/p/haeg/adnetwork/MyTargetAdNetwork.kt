/*
 * Handles MyTarget interstitials. It builds its feature manager and player tracker from the
 * params, then rebuilds a MyTargetAdapter once both ad data and info arrive. The companion keeps
 * the MyTarget interstitial config in a shared currentAd field; it is loaded when the companion
 * first initializes and reloaded on each refresh, and player trackers read it when created. When
 * the display activity appears and the held metadata reports a video ad, a player-data-ready event
 * is published with that activity.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

internal class MyTargetAdNetwork(
    adNetworkParams: AdNetworkParams,
) : AdNetworkBase(adNetworkParams, createAdMetadata(adNetworkParams), false) {

    init {
        bindAndCreateRenderer(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
    }

    override fun toJson(data: Any): JSONObject? {
        // The data argument is ignored; the result is null unless the adapter's holder data is
        // already a JSONObject.
        return adapter?.getAdHolder()?.getData() as? JSONObject
    }

    override fun attach(data: Any?) {
        onAdDisplayed(data)
    }

    override fun bindAdData(data: Any?, info: AdInfo2?) {
        // If either argument is null, the current adapter stays in place.
        if (data != null && info != null) {
            // This requires the params' data holder to be the AdMetaExtractor the factory stored.
            // That extractor is carried into the rebuilt adapter.
            adapter = MyTargetAdapter(
                data,
                featureManager?.params?.displayActivityClassNameList,
                AdFormat.INTERSTITIAL,
                info,
                adNetworkParams.adHolder as AdMetaExtractor,
                eventBus
            )
        }
    }

    override fun extractAdObject(data: Any?, key: String?): Any? {
        return data
    }

    override fun extractAdView(data: Any?): Any? {
        return null
    }

    override fun refresh() {
        super.refresh()
        // currentAd lives in the companion, so trackers built after this reload see the new value,
        // while existing trackers keep the reference they were given.
        initCurrentAd()
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Nothing is published for a null activity, for a holder that is not an AdMetaExtractor,
        // or for a non-video ad type.
        if (activity != null) {
            (adapter?.getAdHolder() as? AdMetaExtractor)?.getAdType()?.let {
                if (it == AdType.VIDEO) {
                    eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
                }
            }
        }
    }

    companion object Factory {
        var currentAd: InterstitialConfigData? = null

        init {
            initCurrentAd()
        }

        internal fun initCurrentAd() {
            currentAd =
                AdNetworkManager.getDefaultInstance()
                    .getAdapter(AdSdk.MYTARGET, AdFormat.INTERSTITIAL) as? InterstitialConfigData
        }

        internal fun createAdMetadata(adNetworkParams: AdNetworkParams) = FeatureManager(
            FeaturesParams(
                eventBus = adNetworkParams.eventBus,
                adSdk = AdSdk.MYTARGET,
                displayActivityClassNameList = listOf("com.my.target.common.MyTargetActivity"),
                presentationAdFormat = AdFormat.INTERSTITIAL,
                mediationSdk = adNetworkParams.mediatorData.adSdk,
                adUnitId = adNetworkParams.mediatorData.adUnitId,
                playerMuter = createAdNetworkConfig(adNetworkParams),
                coroutineScope = adNetworkParams.coroutineScope,
            )
        )

        fun createAdNetworkConfig(
            adNetworkParams: AdNetworkParams
        ) = AdPlayerTracker(
            exoPlayerConfig = currentAd,
            playerParams = PlayerParams(
                AdSdk.MYTARGET,
                AdFormat.INTERSTITIAL,
                AdDataType.JSON,
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE,
                kotlinx.coroutines.Dispatchers.Main,
                kotlinx.coroutines.Dispatchers.IO,
                null,
                playerConfigOwner = PlayerConfigOwner.AD
            )
        )
    }
}
