/*
 * Resolves the rewarded BaseAd object inside an ad reference for MAX, ADMOB and GAM mediators, and
 * passes the reference unchanged for other mediators. The primary cache is a
 * MyTargetRewardedAdapter2 over the same params, and there is no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.common.BaseAd

class MyTargetRewardedAdapter(
    val adNetworkParams: AdNetworkParams,
) : CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX, AdSdk.ADMOB, AdSdk.GAM -> {
                createMyTargetRewardedObject()
            }

            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): MyTargetRewardedAdapter2 {
        return MyTargetRewardedAdapter2(createParams())
    }

    private fun createMyTargetRewardedObject(): Any? {
        // Without the BaseAd class, this returns null rather than the reference, unlike the branch
        // for other mediators.
        if (MediationUtils.isClassAvailableCached("com.my.target.common.BaseAd")) {
            // This is an unchecked cast, so the adapter registered for MYTARGET REWARDED has to be
            // a RewardedAdConfig2, or the cast throws.
            val rewardedItem = AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.MYTARGET, AdFormat.REWARDED) as RewardedAdConfig2

            return ReflectionHelper.findObject(
                CacheType.MYTARGET_REWARDED_OBJECT,
                BaseAd::class.java,
                createParams().adReference,
                rewardedItem.obj.md,
            )
        } else {
            return null
        }
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }
}
