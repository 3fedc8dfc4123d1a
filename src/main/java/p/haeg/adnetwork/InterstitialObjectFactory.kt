/*
 * Finds the Bigo interstitial behind a mediated ad reference for the cached holder, whose primary
 * cache is built by InterstitialHandlerFactory, with no secondary cache. Under AdMob, GAM, GRAVITE
 * and ADMOST it reads an InterstitialAd field named by the Bigo interstitial config and cached as
 * BIGO_INTERSTITIAL_OBJECT. Under MAX it first stores the bid response data in the params and then
 * does the same lookup. Other mediators use the reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import sg.bigo.ads.api.InterstitialAd

internal class InterstitialObjectFactory(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 = InterstitialHandlerFactory().create(createParams())

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.getAdSdk()) {
            AdSdk.ADMOB,
            AdSdk.GAM,
            AdSdk.GRAVITE,
            AdSdk.ADMOST -> getBigoInterstitial()
            AdSdk.MAX -> getMaxInterstitial()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
    override fun createSecondaryCache(): Nothing? = null

    private fun getMaxInterstitial(): Any? {
        // Returns null when the Bigo SDK class is absent, leaving the params untouched.
        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.InterstitialAd")) return null
        // Stores the MAX bid response for the reference as the mediated object, and sets isPaused
        // to whether a response was found.
        MaxBidHelper.getBidResponseForFormat(
            createParams().adReference,
            AdFormat.INTERSTITIAL
        ).let { customData ->
            createParams().isPaused = customData != null
            createParams().mediatedObject = customData
        }
        val config =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.INTERSTITIAL) as InterstitialConfig8
        return ReflectionHelper.findFieldCached(
            CacheType.BIGO_INTERSTITIAL_OBJECT,
            InterstitialAd::class.java,
            createParams().adReference,
            config.obj.md
        )
    }

    private fun getBigoInterstitial(): Any? {
        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.InterstitialAd")) return null
        val config =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.INTERSTITIAL) as InterstitialConfig8
        return ReflectionHelper.findFieldCached(
            CacheType.BIGO_INTERSTITIAL_OBJECT,
            InterstitialAd::class.java,
            createParams().adReference,
            config.obj.md
        )
    }
}
