/*
 * Starts loading for a Prebid native ad by building its mediator data, its network params and a
 * NativeAdapter, then copies the adapter's secondary cache into requestBuilder and adWrapper.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import org.prebid.mobile.PrebidNativeAd

class PrebidNativeAdapter(mediationParams: MediationParams) : AdFlow<PrebidNativeAd>(mediationParams, null) {

    /**
     * The configuration JSON is not read; the request uses only the placement and the wrapper's
     * SDK.
     */
    override fun createAdRequest(adObject: PrebidNativeAd, configuration: JSONObject?): AdData4 {
        return AdData4(placement, adWrapper.adSdk)
    }

    override fun startLoad(adObject: PrebidNativeAd) {
        val adFormat = AdFormat.NATIVE
        val mediatorData = AdInfo2(AdSdk.PREBID, adObject, adFormat, placement)
        val params = AdNetworkParams(
            AdVerificationHandler(),
            mediatorData,
            adObject,
            EventBus(ScopeProvider.getMainScope()),
            bidding = bidding
        )
        adResult = NativeAdapter(
            params,
            AdDataPair(
                PrebidNativeDataExtractor(),
                PrebidAdObject(bidding, null, AdViewLoader(params), mediatorData, AdMarkupType.NATIVE_AD, sdkContext)
            )
        )

        // If either the result or its secondary cache is null, requestBuilder and adWrapper keep
        // their earlier values.
        adResult?.getSecondaryCache()?.apply {
            requestBuilder = this.adData
            adWrapper = this.adRequest
        }
    }

    val extras: Any?
        get() = null

}
