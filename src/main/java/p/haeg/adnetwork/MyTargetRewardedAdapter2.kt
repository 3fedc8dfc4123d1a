/*
 * Controls a myTarget rewarded ad. The companion holds one config shared by every instance, loaded
 * when the companion initializes and again on each refresh. It also picks a player by myTarget SDK
 * version for the feature manager. Construction binds the ad: bindAdData installs an
 * AdMetaExtractor as the holder and wraps the ad in MyTargetAdapter. toJson reads the holder's
 * data, and ON_AD_PLAYER_DATA_READY is published only for video ads.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class MyTargetRewardedAdapter2(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(adNetworkParams, createAdSet(adNetworkParams), false) {

    companion object {
        /**
         * Shared mutable state: a refresh on any instance replaces this value for all of them, and
         * new extractors receive it.
         */
        var sharedListener: RewardedAdConfig2? = null

        init {
            loadSharedListener()
        }

        fun loadSharedListener() {
            sharedListener = AdNetworkManager.getInstance().getAdapter(AdSdk.MYTARGET, AdFormat.REWARDED) as? RewardedAdConfig2?
        }

        fun createPlayer(adNetworkParams: AdNetworkParams): Any {
            // The value is null when no myTarget adapter is registered. A registered entry of
            // another type makes this cast throw.
            val adapter = AdapterManager.adapters[AdSdk.MYTARGET] as AdapterVersionChecker?
            if (adapter != null) {
                // A version below 5.21.0, such as 5.20.1, gets ExoPlayerRewardedAd with the
                // MEDIA_PLAYER id. 5.21.0 or later gets ExoPlayerMuteTracker with the EXO_PLAYER
                // id.
                if (AppUtils.compareVersions(adapter.sdkVersion, "5.21.0") < 0) {
                    return ExoPlayerRewardedAd(
                        sharedListener,
                        playerParams = createPlayerConfig(
                            adNetworkParams,
                            AdEventType.MYTARGET_REWARDED_JSON_MEDIA_PLAYER
                        )
                    )
                }
                return ExoPlayerMuteTracker(
                    createPlayerConfig(
                        adNetworkParams,
                        AdEventType.MYTARGET_REWARDED_JSON_EXO_PLAYER
                    )
                )
            }
            // With no registered adapter, the player is the same as for an older SDK.
            return ExoPlayerRewardedAd(
                sharedListener,
                playerParams = createPlayerConfig(
                    adNetworkParams,
                    AdEventType.MYTARGET_REWARDED_JSON_MEDIA_PLAYER
                )
            )
        }

        /**
         * This is called from the supertype call, so it runs before the instance exists.
         */
        fun createAdSet(adNetworkParams: AdNetworkParams): FeatureManager {

            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MYTARGET,
                    listOf("com.my.target.common.MyTargetActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayer(adNetworkParams) as? AdCallback2?
                )
            )
        }

        /**
         * Both event types share one stats key, the class's simple name
         * "MyTargetRewardedAdapter2".
         */
        private fun createPlayerConfig(
            params: AdNetworkParams,
            eventType: AdEventType
        ) = PlayerParams(
            AdSdk.MYTARGET,
            AdFormat.REWARDED,
            AdDataType.JSON,
            params.coroutineScope,
            eventType,
            Dispatchers.Main,
            Dispatchers.IO,
            MyTargetRewardedAdapter2::class.java.simpleName,
            PlayerConfigOwner.AD
        )
    }

    override fun extractAdObject(ad: Any?, times: String?): Any? {
        // The ad object is returned as is, and times is ignored. There is never an ad view.
        return ad
    }

    override fun extractAdView(ad: Any?): Any? {
        return null
    }

    init {
        // bindAndCreateRenderer runs once at construction with the ad reference and mediator data.
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun bindAdData(ad: Any?, adInfo: AdInfo2?) {
        // Does nothing unless ad and adInfo are both set. The holder is set first. It is then cast
        // to AdMetaExtractor, which throws if it is anything else.
        if (ad == null || adInfo == null) return

        adNetworkParams.adHolder = AdMetaExtractor(AdFormat.REWARDED, sharedListener)
        adapter = MyTargetAdapter(
            adObject = ad,
            adUnitIds = featureManager?.params?.displayActivityClassNameList,
            adFormat = AdFormat.REWARDED,
            mediatorExtraData = adInfo,
            extractor = adNetworkParams.adHolder as AdMetaExtractor,
            eventBus = eventBus
        )
    }

    override fun toJson(ad: Any): JSONObject? {
        // The ad argument is ignored. Data comes from the current adapter's holder and is null
        // unless it is a JSONObject.
        val data = adapter?.getAdHolder()?.getData()
        return if (data is JSONObject) data else null
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event needs a non-null activity and a holder that is an AdMetaExtractor reporting
        // VIDEO.
        if (activity != null && (adapter?.getAdHolder() as? AdMetaExtractor)?.getAdType() == AdType.VIDEO) {
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        }
    }

    override fun refresh() {
        super.refresh()
        // Reloads the companion's shared config, so it changes for every instance.
        loadSharedListener()
    }

    override fun attach(ad: Any?) {
        onAdDisplayed(ad)
    }
}
