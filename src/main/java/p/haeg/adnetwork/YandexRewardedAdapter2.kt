/*
 * Adapts a Yandex rewarded ad to the ad network base, with a player view attacher that reads JSON
 * data and uses the audio-track cache type. The companion loads a shared config when it
 * initializes and reloads it on every refresh. bindAdData wraps the ad object with the display
 * activity list, holder and event bus, and attaching a view is handled as the ad being displayed.
 * When the display activity appears, the player-data-ready event is published, and verification
 * never waits.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class YandexRewardedAdapter2(
    adNetworkParams: AdNetworkParams,
) : AdNetworkBase(adNetworkParams, createAdData(adNetworkParams), false) {

    companion object {

        /**
         * Shared by all instances, and null when the manager's result is not a RewardedAdSettings.
         */
        var config: RewardedAdSettings? = null

        init {
            loadConfig()
        }

        private fun applyConfig(config: RewardedAdSettings?) {
            this@Companion.config = config
        }

        private fun loadConfig() {
            val yandexRewardedAdCo = AdNetworkManager.getInstance().getAdapter(AdSdk.YANDEX, AdFormat.REWARDED)
            // The as? cast yields null instead of throwing when the result is missing or of
            // another type.
            applyConfig(yandexRewardedAdCo as? RewardedAdSettings)
        }

        fun createAdData(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.YANDEX,
                    listOf(
                        "com.yandex.mobile.ads.common.AdActivity",
                    ),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createAdPlayer(adNetworkParams),
                )
            )
        }

        /**
         * The audio-track cache type is passed both as the cache type and, by its name, as a
         * string.
         */
        private fun createAdPlayer(adNetworkParams: AdNetworkParams): PlayerViewAttacher {
            return PlayerViewAttacher(
                PlayerParams(
                    AdSdk.YANDEX,
                    AdFormat.REWARDED,
                    AdDataType.JSON,
                    adNetworkParams.coroutineScope,
                    CacheType.YANDEX_REWARDED_AUDIO_TRACK,
                    DeviceInfo.playerExtractorDispatcher,
                    DeviceInfo.callbackDispatcher,
                    CacheType.YANDEX_REWARDED_AUDIO_TRACK.name,
                    PlayerConfigOwner.AD
                )
            )
        }
    }

    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    override fun bindAdData(adObject: Any?, adInfo: AdInfo2?) {
        // No wrapper is built unless both the ad object and its info are present.
        if (adObject == null || adInfo == null) return
        // The display activity class list is passed as adUnitId. The holder cast throws if
        // adHolder is null or is not an AdAdapter.
        adapter = MediatedAdWrapper(
            ad = adObject,
            adUnitId = featureManager?.params?.displayActivityClassNameList,
            adFormat = AdFormat.REWARDED,
            mediatorExtraData = adInfo,
            extractor = adNetworkParams.adHolder as AdAdapter<Any>,
            eventBus = eventBus,
        )
    }

    override fun extractAdObject(target: Any?, containerTag: String?): Any? {
        return target
    }

    override fun attach(view: Any?) {
        onAdDisplayed(view)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published only for a non-null activity, and only after the base handling
        // has run.
        if (activity == null) return
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    override fun toJson(adObject: Any): JSONObject? {
        // Reads the holder's data rather than adObject, and a missing holder or non-JSONObject
        // data gives null.
        return adNetworkParams.adHolder?.getData() as? JSONObject
    }

    override fun extractAdView(target: Any?): Any? {
        return null
    }

    override fun getVerificationStatus(): VerificationStatus {
        // Always DO_NOT_WAIT, whatever state the ad is in.
        return VerificationStatus.DO_NOT_WAIT
    }
}
