/*
 * Supplies the Bigo rewarded ad object for a cached ad holder. createOwner chooses by mediation
 * SDK: MAX reports bidding data first, while ADMOB, GAM, ADMOST and GRAVITE go straight to
 * creation. Any other SDK gets the raw ad reference. Creation checks that the Bigo RewardVideoAd
 * class is present, logging and returning null when it is not. It then has ReflectionHelper build
 * the object from the ad reference, using the rewarded config's md value.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import sg.bigo.ads.api.RewardVideoAd

internal class BigoRewardedAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        val data = createParams().mediatorData
        return when (data.adSdk) {
            AdSdk.MAX -> createRewardedAdWithPreload()
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.ADMOST, AdSdk.GRAVITE -> createRewardedAd()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    /**
     * Each call returns a new BigoRewardedAdapter2 over the same params; there is no secondary
     * cache.
     */
    override fun createPrimaryCache(): BigoRewardedAdapter2? {
        return BigoRewardedAdapter2(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }


    private fun createRewardedAd(): Any? {
        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.RewardVideoAd")) {
            MibeFenLogger.logSevere("Bigo class [sg.bigo.ads.api.RewardVideoAd] does not exists, please check!")
            return null
        }
        // This is a plain cast, not as?, so a missing config or one of another type throws instead
        // of returning null.
        val config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.BIGO_ADS, AdFormat.REWARDED
        ) as RewardedJsonConfig
        return ReflectionHelper.createAdObject(
            CacheType.BIGO_REWARDED_OBJECT,
            RewardVideoAd::class.java,
            createParams().adReference,
            config.obj.md
        )

    }

    private fun createRewardedAdWithPreload(): Any? {
        // Bidding data is reported before the class check, so it is sent even when the Bigo class
        // is absent.
        BiddingDataReporter.reportBiddingData(createParams())
        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.RewardVideoAd")) {
            MibeFenLogger.logSevere("Bigo class [sg.bigo.ads.api.RewardVideoAd] does not exists, please check!")
            return null
        }

        val config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.BIGO_ADS, AdFormat.REWARDED
        ) as RewardedJsonConfig
        return ReflectionHelper.createAdObject(
            CacheType.BIGO_REWARDED_OBJECT,
            RewardVideoAd::class.java,
            createParams().adReference,
            config.obj.md
        )
    }
}
