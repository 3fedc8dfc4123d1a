/*
 * Adapts an AppLovin MAX native ad to the AdFlow pipeline. startLoad builds an AdInfo2 with the
 * ad's creative id, unit id, credentials and revenue JSON, resolves the adapter class name and
 * requests with retries; if a non-empty result comes back, its secondary cache replaces the
 * request builder and ad wrapper.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.mediation.MaxAd
import org.json.JSONObject

class MaxNativeAdapter(
    mediationParams: MediationParams,
) :
    AdFlow<MaxAd>(
        mediationParams, null
    ) {

    public override fun createAdRequest(nativeAd: MaxAd, json: JSONObject?): AdData4 {
        return AdData4(nativeAd.adUnitId, adWrapper.adSdk)
    }

    val adResultData: Any?
        get() = null

    override fun startLoad(nativeAd: MaxAd) {
        val adInfo = AdInfo2(
            AdSdk.MAX,
            nativeAd, AdFormat.NATIVE,
            nativeAd.adUnitId
        )
        adInfo.cid = nativeAd.creativeId
        adInfo.mediationUnitId = nativeAd.adUnitId
        adInfo.setExtraObject(MaxBidHelper.getCredentials(nativeAd))
        adInfo.setJson(MaxBidHelper.toRevenueJson(nativeAd))

        // With bidding data an "adapter_class" entry in the info's bundle wins; without bidding,
        // or when the bundle has no such entry, the name is resolved from the ad itself.
        val className = bidding?.let {
            adInfo.bundle?.getString("adapter_class") ?: MaxBidHelper.resolveAdapterClassName(
                nativeAd
            )
        } ?: MaxBidHelper.resolveAdapterClassName(nativeAd)

        requestWithRetries(nativeAd, adInfo, className)

        // The result is checked against the same class name; an empty result leaves requestBuilder
        // and adWrapper unchanged.
        if (!isEmptyResult(adResult, className)) {
            adResult?.getSecondaryCache()?.let { cache ->
                requestBuilder = cache.adData
                adWrapper = cache.adRequest
            }
        }
    }
}
