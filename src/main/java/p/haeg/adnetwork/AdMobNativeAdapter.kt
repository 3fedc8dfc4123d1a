/*
 * Gives AdMob native ads a cached ad holder. Its parameters pass through unchanged, the primary
 * cache comes from the banner adapter factory, and it has no secondary cache. Only when the
 * mediator is MAX is the owner pulled out of the ad reference by reflection. That path tries a
 * NativeAd first and then a NativeCustomFormatAd, using the md value of the AdMob banner config as
 * the type argument, or 2 if that value is missing. Every other mediator, a non-native ad or a
 * thrown exception gives the raw ad reference as owner.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdMobNativeAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {
    override fun createParams() = adNetworkParams

    override fun createPrimaryCache(): AdHandler2 = BannerAdapterFactory().create(createParams())

    override fun createSecondaryCache(): Nothing? = null

    private fun getNativeAd(type: Int): NativeAd? {
        return ReflectionHelper.getObject(
            CacheType.ADMOB_BANNER_NATIVE_OBJECT,
            NativeAd::class.java,
            adNetworkParams.adReference,
            type
        )
    }

    private fun isClassAvailable(className: String): Boolean {
        return MediationUtils.isClassAvailableCached(className)
    }

    private fun getBannerConfig(): BannerJsonConfig? {
        return AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.ADMOB, AdFormat.BANNER) as? BannerJsonConfig
    }

    private fun getCustomFormatAd(type: Int): NativeCustomFormatAd? {
        return ReflectionHelper.getObject(
            CacheType.ADMOB_BANNER_CUSTOM_FORMAT_NATIVE_OBJECT,
            NativeCustomFormatAd::class.java,
            adNetworkParams.adReference,
            type
        )
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> {
                loadNativeAd()
            }

            else -> adNetworkParams.adReference
        }
    }

    private fun loadNativeAd(): Any? {
        return try {
            // isReady is written here as a side effect, so anything reading
            // adNetworkParams.isReady after createOwner sees whether the MAX ad was judged native.
            adNetworkParams.isReady = MaxBidHelper.isNativeAd(adNetworkParams.adReference)
            val md = getBannerConfig()?.objConfig?.md ?: 2
            // The branches are checked in order: a native ad with the NativeAd class present tries
            // both lookups, and the custom-format-only branch runs only when NativeAd is absent.
            // If the lookups in a branch find nothing, the result is null, not the ad reference.
            when {
                (adNetworkParams.isReady && isClassAvailable("com.google.android.gms.ads.nativead.NativeAd")) -> {
                    getNativeAd(md) ?: getCustomFormatAd(md)
                }

                (adNetworkParams.isReady && isClassAvailable("com.google.android.gms.ads.nativead.NativeCustomFormatAd")) -> {
                    getCustomFormatAd(md)
                }

                else -> adNetworkParams.adReference
            }
        } catch (ex: Exception) {
            adNetworkParams.adReference
        }
    }
}
