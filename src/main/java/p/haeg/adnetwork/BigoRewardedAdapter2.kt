/*
 * Controls Bigo rewarded ads on top of AbstractAdController. The companion builds the
 * FeatureManager with two Bigo activity class names and a VAST video player adapter. Construction
 * loads the Bigo rewarded config and then calls handleRender. renderAd builds a BigoAdAdapter once
 * the ad, its data and the config are all present. When the ad activity is displayed, the
 * player-data event is published and a reflective extraction from that activity is requested.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

class BigoRewardedAdapter2(adNetworkParams: AdNetworkParams) :
    AbstractAdController(
        adNetworkParams,
        BigoRewardedFactory.createParams(adNetworkParams),
        false
    ) {

    /**
     * Set from AdNetworkManager at construction and on every refresh; renderAd does nothing while
     * it is null.
     */
    private var config: RewardedJsonConfig? = null

    init {
        loadConfig()
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    companion object BigoRewardedFactory {
        fun createParams(
            adNetworkParams: AdNetworkParams
        ): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.BIGO_ADS,
                    getActivityClassNames(),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayerData(adNetworkParams)
                )
            )

        fun getActivityClassNames(): List<String> {
            return listOf(
                "sg.bigo.ads.api.AdActivity",
                "sg.bigo.ads.api.CompanionAdActivity"

            )
        }

        /**
         * Media is cached under BIGO_REWARDED_MEDIA, whose name is also passed as a string key;
         * the dispatchers are given as IO first and then Main.
         */
        fun createPlayerData(adNetworkParams: AdNetworkParams): VideoPlayerAdapter =
            VideoPlayerAdapter(
                PlayerParams(
                    AdSdk.BIGO_ADS,
                    AdFormat.REWARDED,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    CacheType.BIGO_REWARDED_MEDIA,
                    Dispatchers.IO,
                    Dispatchers.Main,
                    CacheType.BIGO_REWARDED_MEDIA.name,
                    PlayerConfigOwner.AD
                )
            )
    }

    override fun renderAd(ad: Any?, adData: AdInfo2?) {
        if (ad != null && adData != null && config != null) {
            // The creative loader gets the rewarded config checked above and a reference id tied
            // to BIGO_REWARDED_DATA.
            adWrapper = BigoAdAdapter(
                ad,
                featureManager?.params?.displayActivityClassNameList,
                AdFormat.REWARDED,
                adData,
                AdCreativeLoader(
                    AdFormat.REWARDED,
                    config!!,
                    BigoRefIdParams(CacheType.BIGO_REWARDED_DATA)
                ),
                eventBus
            )

        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Published after the base handling and before the extraction request, carrying the
        // activity even when it is null.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        reportAdDisplayed(activity)
    }

    fun reportAdDisplayed(activity: Any?) {
        // A null activity requests no extraction, because the activity is the object being read
        // from.
        if (activity == null) return
        // The index comes from config.wv.md and falls back to 13 when the config, wv or md is
        // null; verifier is passed as the holder and onAdDisplayed as the function name.
        tracker.extract(
            ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                reflectionId = CacheType.BIGO_REWARDED_WV,
                adHolder = verifier,
                adIndex = config?.wv?.md ?: 13,
                from = activity,
                adNetworkClass = BigoRewardedAdapter2::class.java,
                functionName = "onAdDisplayed"
            )
        )
    }

    /**
     * Always DO_NOT_WAIT for this adapter.
     */
    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    fun loadConfig() {
        config =
            AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.BIGO_ADS, AdFormat.REWARDED) as RewardedJsonConfig
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    /**
     * Attaching is handled the same as the ad being displayed for the given object.
     */
    override fun attach(adObject: Any?) {
        onAdDisplayed(adObject)
    }

}
