/*
 * Resolves the InMobiNative object inside an ad reference when the mediator is MAX, and uses the
 * reference unchanged for every other mediator. The primary cache comes from
 * InMobiBannerAdapterFactory with the same params, and there is no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.inmobi.ads.InMobiNative

class InMobiNativeAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 {
        return InMobiBannerAdapterFactory().create(createParams())
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX -> createInMobiNativeObject()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun findInMobiNativeConfig(): InMobiNativeAdapterApi? {
        val adapter = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.INMOBI, AdFormat.NATIVE)
        // Yields null when the adapter registered for INMOBI NATIVE is missing or of another type,
        // and the search then gets 0.
        return if (adapter is InMobiNativeAdapterApi) adapter else null
    }

    private fun createInMobiNativeObject(): Any? {
        return runSafely({
            // isReady is written onto the shared params, so everything holding these params sees
            // whether MaxBidHelper judged the reference a native ad.
            createParams().isReady = MaxBidHelper.isNativeAd(createParams().adReference)
            if (createParams().isReady && MediationUtils.isClassAvailableCached("com.inmobi.ads.InMobiNative")) {
                ReflectionHelper.findFieldCached(
                    CacheType.INMOBI_NATIVE_BANNER_OBJECT,
                    InMobiNative::class.java,
                    createParams().adReference,
                    findInMobiNativeConfig()?.dataConfig?.md ?: 0,
                )
            } else {
                // A reference that is not a native ad, or a missing InMobiNative class, leaves the
                // reference itself as the owner.
                createParams().adReference
            }
        })
    }

    override fun createSecondaryCache(): Nothing? = null
}
