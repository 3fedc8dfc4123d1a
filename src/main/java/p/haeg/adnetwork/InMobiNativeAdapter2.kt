/*
 * Gives CachedAdHolder the caches and owner for an InMobi native ad. There is no primary cache.
 * The secondary cache pairs a viewability helper with an InMobiNativeAd built from the owner.
 * Under AdMob or GAM mediation the owner is the InMobiNative reached from the ad reference;
 * otherwise it is the ad reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.inmobi.ads.InMobiNative

class InMobiNativeAdapter2(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): Nothing? = null

    override fun createSecondaryCache() = AdDataPair(InMobiViewabilityHelper(), InMobiNativeAd(owner, adNetworkParams.mediatorData))

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM -> getNativeAdObject()
            else -> createParams().adReference
        }
    }

    override fun createParams() = adNetworkParams

    private fun getNativeConfig(): InMobiNativeAdapterApi? = AdNetworkManager.getInstance().getAdapter(AdSdk.INMOBI, AdFormat.NATIVE) as? InMobiNativeAdapterApi?

    fun getNativeAdObject(): Any? {
        // The availability check comes first because the is-check and InMobiNative::class below
        // need the InMobi class loaded. Without InMobi the result is null.
        if (MediationUtils.isClassAvailableCached("com.inmobi.ads.InMobiNative")) {
            if (createParams().adReference is InMobiNative) return createParams().adReference
            return ReflectionHelper.getObject(
                AdEventType.INMOBI_NATIVE_AD_OBJECT,
                InMobiNative::class.java,
                createParams().adReference,
                getNativeConfig()?.getDetails()?.md ?: 0
            )
        }
        return null
    }
}
