package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * GAM interstitials. GAM's ad is an AdMob interstitial, so the handler comes from the AdMob
 * interstitial loader. MAX, AdMost and Gravite hold the GAM ad inside their own object; it is
 * found with the depth of GAM's interstitial config. Other mediators give the ad reference.
 */
internal class GamInterstitialAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createPrimaryCache(): AdHandler2 = AdNetworkLoaderFactory().create(createParams())

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> findGamInterstitialAd()
            else -> createParams().adReference
        }
    }

    private fun findGamInterstitialAd(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.google.android.gms.ads.admanager.AdManagerInterstitialAd")) return createParams().adReference
        val config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.GAM, AdFormat.INTERSTITIAL) as? GamInterstitialConfig
        return ReflectionHelper.findObject(
            CacheType.ADMOB_INTERSTITIAL_OBJECT,
            AdManagerInterstitialAd::class.java,
            createParams().adReference,
            config?.genericConfig?.md ?: 0
        ) ?: createParams().adReference
    }
}
