/*
 * Gives a CachedAdHolder a RewardedFbLoader primary cache and no secondary cache. For MESON,
 * ADMOST and GRAVITE, createOwner reflects into the ad reference for a Facebook RewardedVideoAd at
 * field position 3, returning null when that SDK class is missing. Other mediators get the ad
 * reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.facebook.ads.RewardedVideoAd

class RewardedVideoProvider(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createPrimaryCache(): AdHandler2? {
        return RewardedFbLoader(createParams())
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MESON, AdSdk.ADMOST, AdSdk.GRAVITE -> loadFacebookRewarded()
            else -> createParams().adReference
        }
    }

    fun loadFacebookRewarded(): Any? {
        if (MediationUtils.isClassAvailable("com.facebook.ads.RewardedVideoAd")) {
            return ReflectionHelper.findAdFromAdUnit(
                objectType = RewardedVideoAd::class.java,
                mediatedObject = createParams().adReference,
                fieldPosition = 3
            )
        }
        return null
    }
}
