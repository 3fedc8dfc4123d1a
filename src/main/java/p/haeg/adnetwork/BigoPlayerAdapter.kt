/*
 * Interstitial adapter for BIGO Ads that takes its ad data from the holder stored on the params
 * rather than from the ad object. The companion builds the feature manager before the base
 * constructor runs, with a video player adapter as its muter and BIGO's two activity classes as
 * display activities. init then binds the renderer. Once both a mediated object and ad info
 * arrive, bindAdData wraps them in a BigoAdAdapter. Each displayed ad activity is also published
 * as a player-data-ready event.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class BigoPlayerAdapter(adNetworkParams: AdNetworkParams) : AdNetworkBase(
    adNetworkParams,
    buildAdapterParams(adNetworkParams),
    false
) {
    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    companion object {
        fun getActivityClassNames(): List<String> {
            return listOf(
                "sg.bigo.ads.api.AdActivity",
                "sg.bigo.ads.api.CompanionAdActivity"
            )
        }

        /**
         * The player settings run extraction on IO and callbacks on Main, and key saved stats by
         * the event type's name.
         */
        fun buildPlayerParams(adNetworkParams: AdNetworkParams): VideoPlayerAdapter {
            return VideoPlayerAdapter(
                PlayerParams(
                    adSdk = AdSdk.BIGO_ADS,
                    adFormat = AdFormat.INTERSTITIAL,
                    adDataType = AdDataType.JSON,
                    coroutineScope = adNetworkParams.coroutineScope,
                    reflectionId = AdEventType.BIGO_INTERSTITIAL_MEDIA,
                    callbackDispatcher = kotlinx.coroutines.Dispatchers.Main,
                    playerExtractorDispatcher = kotlinx.coroutines.Dispatchers.IO,
                    sharedPrefKeyForStats = AdEventType.BIGO_INTERSTITIAL_MEDIA.name,
                    playerConfigOwner = PlayerConfigOwner.AD
                )
            )
        }

        /**
         * Lives in the companion because it is evaluated as a superclass constructor argument,
         * before the instance exists.
         */
        fun buildAdapterParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    eventBus = adNetworkParams.eventBus,
                    coroutineScope = adNetworkParams.coroutineScope,
                    adSdk = AdSdk.BIGO_ADS,
                    displayActivityClassNameList = getActivityClassNames(),
                    presentationAdFormat = AdFormat.INTERSTITIAL,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    playerMuter = buildPlayerParams(adNetworkParams)
                )
            )
        }
    }

    override fun bindAdData(mediatedObject: Any?, vastData: AdInfo2?) {
        if (mediatedObject != null && vastData != null) {
            // The adapter is replaced only when both inputs are non-null and the holder is an
            // AdAdapter; otherwise the previous adapter stays.
            val adAdapter = adNetworkParams.adHolder as? AdAdapter<*>
            if (adAdapter != null) {
                // The activity class name list is passed as adUnitIds, and it is null when no
                // feature manager is set.
                adapter = BigoAdAdapter(
                    ad = mediatedObject,
                    adUnitIds = featureManager?.params?.displayActivityClassNameList,
                    adFormat = AdFormat.INTERSTITIAL,
                    mediatorExtraData = vastData,
                    extractor = adAdapter,
                    eventBus = eventBus
                )
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    /**
     * Ignores its argument and returns the holder's data only when that data is a JSONObject,
     * otherwise null.
     */
    override fun toJson(data: Any): JSONObject? {
        val jsonData = adNetworkParams.adHolder?.getData()
        return jsonData as? JSONObject
    }

    override fun extractAdObject(ad: Any?, className: String?): Any? {
        return adNetworkParams.adHolder?.getData()
    }

    override fun attach(adObject: Any?) {
        onAdDisplayed(adObject)
    }

    override fun extractAdView(ad: Any?): Any? = null
}
