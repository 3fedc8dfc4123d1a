/*
 * Supplies a CachedAdHolder with the object that owns a Facebook interstitial, these params, and a
 * FacebookInterstitialLoader as its primary cache, with no secondary cache. For MAX, ADMOST and
 * GRAVITE mediators, the InterstitialAd is read out of the ad reference by reflection. For any
 * other mediator, the ad reference itself is the owner.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.facebook.ads.InterstitialAd

class FacebookInterstitialHandler(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> createInterstitialAd()
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): FacebookInterstitialLoader {
        return FacebookInterstitialLoader(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    private fun createInterstitialAd(): Any? {
        // If the Facebook class is not on the classpath, this returns null before the config is
        // read.
        if(!MediationUtils.isClassAvailableCached("com.facebook.ads.InterstitialAd")) {
            return null
        }
        // The `as` cast throws if the Facebook interstitial config is not an InterstitialConfig3.
        val facebookConfig = AdNetworkManager.getInstance()
            .getAdapter(AdSdk.FACEBOOK, AdFormat.INTERSTITIAL) as InterstitialConfig3
        return ReflectionHelper.createAdObject(
            AdEventType.FACEBOOK_INTERSTITIAL_OBJECT,
            InterstitialAd::class.java,
            adNetworkParams.adReference,
            facebookConfig.maxAdView.md
        )
    }
}
