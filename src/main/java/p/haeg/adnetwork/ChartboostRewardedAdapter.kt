/*
 * Builds the cache holder for Chartboost rewarded ads, with ChartboostRewardedFactory making the
 * primary cache and no secondary cache. For Google-style mediators and MAX, createOwner resolves
 * the Chartboost object through ChartboostObjectResolver, using the md details of the registered
 * Chartboost rewarded config. For MAX it first records on the params whether a bid response
 * exists.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class ChartboostRewardedAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    override fun createPrimaryCache(): AdHandler2 {
        return with(ChartboostRewardedFactory()) {
            create(createParams())
        }
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                ChartboostObjectResolver.resolveAdObject(
                    createParams().adReference,
                    getChartboostRewardedAd()?.adObjectDetails?.md
                )
            }
            AdSdk.MAX -> {
                getMaxRewardedObject()
            }
            else -> {
                createParams().adReference
            }
        }
    }

    /**
     * Changes the shared params. A bid response pauses them and is stored as mediatedObject;
     * without one, both are reset, so values from an earlier call do not remain.
     */
    fun getMaxRewardedObject(): Any? {
        val adEvent = MaxBidHelper.getBidResponse(createParams().adReference)
        adEvent?.let {
            createParams().isPaused = true
            createParams().mediatedObject = it
        } ?: run {
            createParams().isPaused = false
            createParams().mediatedObject = null
        }
        return ChartboostObjectResolver.resolveAdObject(
            createParams().adReference,
            getChartboostRewardedAd()?.adObjectDetails?.md
        )

    }

    /**
     * The cast yields null when the registered adapter is missing or is not a RewardedConfig, and
     * the resolver then receives a null md.
     */
    fun getChartboostRewardedAd(): RewardedConfig? {
        return AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.CHARTBOOST, AdFormat.REWARDED) as? RewardedConfig
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }
}
