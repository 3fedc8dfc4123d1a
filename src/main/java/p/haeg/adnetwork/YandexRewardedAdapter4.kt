/*
 * Controller for Yandex rewarded ads. Its companion builds the feature manager passed to the base
 * class, with the Yandex ad activity names and a VAST player attacher that uses the Yandex
 * rewarded audio-track cache. Construction loads the Yandex adapter settings and then starts
 * rendering from the ad reference. renderAd wraps a rendered ad in a MediatedAdWrapper; display
 * attaches it, and an activity display publishes ON_AD_PLAYER_DATA_READY. refresh reloads the
 * settings.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import p.haeg.adnetwork.collections.ActivityNameProvider

class YandexRewardedAdapter4(
    adNetworkParams: AdNetworkParams,
) : AbstractAdController(adNetworkParams, createAdHolder(adNetworkParams), false) {

    /**
     * Declared above init, so its null initializer runs first and loadYandexAd's value in init is
     * not overwritten; moving it below init would reset it to null.
     */
    var yandexAd: RewardedAdSettings? = null

    init {
        loadYandexAd()

        handleRender(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
    }

    override fun renderAd(adObject: Any?, renderedAdInfo: AdInfo2?) {
        // No wrapper is built unless both arguments are non-null and the ad holder is an
        // AdAdapter.
        if (adObject != null && renderedAdInfo != null) {
            (adNetworkParams.adHolder as? AdAdapter<Any>)?.let { adData ->
                val displayActivityNames = featureManager?.params?.displayActivityClassNameList
                adWrapper = MediatedAdWrapper(
                    adObject,
                    displayActivityNames,
                    AdFormat.REWARDED,
                    renderedAdInfo,
                    adData,
                    eventBus
                )
            }
        }
    }

    override fun onAdDisplayed(adObject: Any?) {
        attach(adObject)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        activity?.let { eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, it) }
    }


    override fun refresh() {
        super.refresh()
        loadYandexAd()
    }

    /**
     * The controller asks not to wait for verification.
     */
    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    /**
     * Null when the manager has no Yandex rewarded adapter or it is not a RewardedAdSettings.
     */
    fun loadYandexAd() {
        yandexAd =
            AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.YANDEX,
                AdFormat.REWARDED
            ) as? RewardedAdSettings
    }

    companion object {
        private fun createAdHolder(adNetworkParams: AdNetworkParams): FeatureManager {
            val params = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.YANDEX,
                ActivityNameProvider.activityNamesFor("com.yandex.mobile.ads.common.AdActivity"),
                AdFormat.REWARDED,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                buildParams(adNetworkParams),
            )
            return FeatureManager(params)
        }
        /**
         * The player is set to VAST data, and the cache type's name also serves as its cache key
         * string.
         */
        fun buildParams(adNetworkParams: AdNetworkParams): PlayerViewAttacher {
            return PlayerViewAttacher(
                PlayerParams(
                    adSdk = AdSdk.YANDEX,
                    adFormat = AdFormat.REWARDED,
                    adDataType = AdDataType.VAST,
                    coroutineScope = adNetworkParams.coroutineScope,
                    CacheType.YANDEX_REWARDED_AUDIO_TRACK,
                    DeviceInfo.playerExtractorDispatcher,
                    DeviceInfo.callbackDispatcher,
                    CacheType.YANDEX_REWARDED_AUDIO_TRACK.name,
                    PlayerConfigOwner.AD,
                )
            )
        }
    }
}
