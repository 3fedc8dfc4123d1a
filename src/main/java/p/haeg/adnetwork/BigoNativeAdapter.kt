/*
 * Supplies the cached-ad-holder parts for Bigo native ads. createOwner picks the owner object by
 * mediator. Under ADMOB, GAM and MAX it builds a NativeAd from the ad reference by reflection, and
 * under other mediators it uses the reference itself. The secondary cache pairs a
 * NativeAdJsonConverter with a BigoAdAdapter over that owner, and there is no primary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import sg.bigo.ads.api.NativeAd

internal class BigoNativeAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM -> createNativeAd()
            AdSdk.MAX -> createNativeAdWithPrecheck()
            else -> adNetworkParams.adReference
        }
    }

    private fun createNativeAd(): Any? {
        // Returns null when the Bigo NativeAd class is not on the classpath, so no reflection is
        // attempted.
        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.NativeAd")) return null
        // The cast throws ClassCastException if the registered Bigo native adapter is not a
        // NativeLandingPageConfig.
        val nativeAdClass =
            AdNetworkManager.getInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.NATIVE) as NativeLandingPageConfig
        return ReflectionHelper.createObject(
            cacheType = CacheType.BIGO_NATIVE_OBJECT,
            type = NativeAd::class.java,
            obj = adNetworkParams.adReference,
            md = nativeAdClass.obj.md
        )
    }

    /**
     * Same as createNativeAd except for the report first; the report is sent even when the class
     * check then returns null.
     */
    private fun createNativeAdWithPrecheck(): Any? {
        // MAX mediation: report the bidding data before building the native ad object
        BiddingDataReporter.reportBiddingData(adNetworkParams)

        if (!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.NativeAd")) return null
        val nativeAdClass =
            AdNetworkManager.getInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.NATIVE) as NativeLandingPageConfig
        return ReflectionHelper.createObject(
            cacheType = CacheType.BIGO_NATIVE_OBJECT,
            type = NativeAd::class.java,
            obj = adNetworkParams.adReference,
            md = nativeAdClass.obj.md
        )
    }

    override fun createParams(): AdNetworkParams = adNetworkParams

    /**
     * Nothing? admits only null.
     */
    override fun createPrimaryCache(): Nothing? {
        return null
    }

    override fun createSecondaryCache(): AdDataPair {
        return AdDataPair(
            NativeAdJsonConverter(),
            BigoAdAdapter(
                ad = owner,
                adUnitIds = null,
                adFormat = AdFormat.NATIVE,
                mediatorExtraData = adNetworkParams.mediatorData,
                extractor = BigoNativeAd(),
                eventBus = adNetworkParams.eventBus
            )
        )
    }
}
