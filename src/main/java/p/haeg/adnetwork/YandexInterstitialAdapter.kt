/*
 * Supplies the cache parts for a Yandex interstitial: a primary cache built from the same params
 * and no secondary cache. Under the five listed mediators the owner is an ad object built by
 * reflection; otherwise it is the raw ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.interstitial.InterstitialAd

internal class YandexInterstitialAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams() = adNetworkParams

    override fun createSecondaryCache(): Nothing? = null

    override fun createPrimaryCache(): YandexInterstitialAdapter2 {
        return YandexInterstitialAdapter2(createParams())
    }

    override fun createOwner(): Any? =
        when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                getInterstitialObject()
            }
            else -> {
                createParams().adReference
            }
        }

    fun getInterstitialObject(): Any? {
        // This check comes first because evaluating InterstitialAd::class.java needs the Yandex
        // class to be loadable. Without that class the owner is null.
        if (!MediationUtils.isClassAvailableCached("com.yandex.mobile.ads.interstitial.InterstitialAd"))
            return null

        return (AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.YANDEX,
            AdFormat.INTERSTITIAL
        ) as InterstitialConfig5).obj.let {
            // A null from createAd falls back to the raw ad reference. The cast above throws if
            // the manager returns null or a config of another type.
            ReflectionHelper.createAd(
                CacheType.YANDEX_INTERSTITIAL_OBJECT,
                InterstitialAd::class.java,
                createParams().adReference,
                it.md
            )
        } ?: createParams().adReference
    }

}
