/*
 * Supplies a cached ad holder with its owner object, params and primary cache for an AdMob ad.
 * When the mediator SDK is MAX, createOwner tries to pull a NativeAd or a NativeCustomFormatAd out
 * of the ad reference by reflection. The search depth comes from the GAM banner adapter's config.
 * In any other case, or on an exception, the raw ad reference is the owner.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdmobNativeAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createSecondaryCache(): Nothing? = null

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> loadNativeAdOrFallback()
            else -> adNetworkParams.adReference
        }
    }

    override fun createPrimaryCache(): AdHandler2 {
        return VerificationStrategyFactory().create(adNetworkParams)
    }

    fun loadNativeAdOrFallback(): Any? {
        return try {
            adNetworkParams.isReady = MaxBidHelper.isNativeAd(adNetworkParams.adReference)
            val config = findBannerConfig()
            // When no GAM banner adapter is registered or its details are absent, the search depth
            // md falls back to 2.
            val md = config?.details?.md ?: 2
            // isReady is written before the class checks, so it reflects MaxBidHelper's answer
            // even when the raw reference is returned.
            if (adNetworkParams.isReady && isClassAvailable("com.google.android.gms.ads.nativead.NativeAd")) {
                // A null NativeAd result falls through to a custom-format lookup with the same
                // depth.
                loadNativeAd(md) ?: loadCustomFormatAd(md)
            } else if (adNetworkParams.isReady && isClassAvailable("com.google.android.gms.ads.nativead.NativeCustomFormatAd")) {
                loadCustomFormatAd(md)
            } else {
                adNetworkParams.adReference
            }
        } catch (e: Exception) {
            adNetworkParams.adReference
        }
    }

    fun loadNativeAd(md: Int): NativeAd? = ReflectionHelper.findObject(
        CacheType.ADMOB_BANNER_NATIVE_OBJECT, NativeAd::class.java, adNetworkParams.adReference, md
    )

    fun loadCustomFormatAd(md: Int): NativeCustomFormatAd? = ReflectionHelper.findObject(
        CacheType.ADMOB_BANNER_CUSTOM_FORMAT_NATIVE_OBJECT, NativeCustomFormatAd::class.java, adNetworkParams.adReference, md
    )

    fun findBannerConfig(): GamAdapter? {
        return AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.GAM, AdFormat.BANNER) as? GamAdapter
    }

    fun isClassAvailable(className: String): Boolean = MediationUtils.isClassAvailableCached(className)
}
