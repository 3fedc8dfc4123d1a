/*
 * Builds the Prebid interstitial handler for a mediated request. create registers a
 * PrebidExtraIdTracker as the request's ad reference and binds it weakly to the resolved Prebid
 * object when there is one. Only after that does it ask the tracker for the content format and
 * whether it is VAST. The format selects a set of cache types per mediator, and the VAST check
 * chooses between the video and the MRAID adapter; both adapters receive the same params.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

internal class PrebidInterstitialAdNetworkFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2? {
        val prebidInterstitialExtraIdTracker = PrebidExtraIdTracker(adNetworkParams)
        adNetworkParams.setAdReference(prebidInterstitialExtraIdTracker)
        BiddingObjectProvider.resolvePrebidObject(adNetworkParams)?.let {
            // The WeakReference lets the tracker reach the Prebid object without keeping it alive.
            prebidInterstitialExtraIdTracker.bindReference(WeakReference(it))
        }
        val prebidMediationRefIdParams =
            createParamsForMarkup(adNetworkParams, prebidInterstitialExtraIdTracker.getContentFormat())
        // Any non-VAST result takes the MRAID adapter, including an unknown format; in that case
        // its params are the empty PrebidMediationRefIdParams.
        return if (prebidInterstitialExtraIdTracker.isVastType()) {
            PrebidInterstitialVideoAdapter(adNetworkParams, prebidMediationRefIdParams)
        } else {
            MibeFenLogger.logWarning("PrebidMediationInterstitialMraidAdNetwork")
            PrebidInterstitialAdapter(adNetworkParams, prebidMediationRefIdParams)
        }
    }

    fun createMraidParams(adNetworkParams: AdNetworkParams): PrebidMediationRefIdParams {
        // Only ADMOB and MAX have cache types; any other mediator gets empty params.
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB -> {
                PrebidMediationRefIdParams(
                    CacheType.PREBID_ADMOB_INTERSTITIAL_MRAID_WEBVIEW,
                    CacheType.PREBID_ADMOB_INTERSTITIAL_MRAID_DIALOG,
                )
            }

            AdSdk.MAX -> {
                PrebidMediationRefIdParams(
                    CacheType.PREBID_MAX_INTERSTITIAL_MRAID_WEBVIEW,
                    CacheType.PREBID_MAX_INTERSTITIAL_MRAID_DIALOG,
                )
            }

            else -> PrebidMediationRefIdParams()
        }
    }

    /**
     * Same mediator mapping as createMraidParams, plus a third, EXOPLAYER cache type.
     */
    fun createVastParams(adNetworkParams: AdNetworkParams): PrebidMediationRefIdParams {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB -> {
                PrebidMediationRefIdParams(
                    CacheType.PREBID_ADMOB_INTERSTITIAL_VAST_WEBVIEW,
                    CacheType.PREBID_ADMOB_INTERSTITIAL_VAST_DIALOG,
                    CacheType.PREBID_ADMOB_INTERSTITIAL_VAST_EXOPLAYER,
                )
            }

            AdSdk.MAX -> {
                PrebidMediationRefIdParams(
                    CacheType.PREBID_MAX_INTERSTITIAL_VAST_WEBVIEW,
                    CacheType.PREBID_MAX_INTERSTITIAL_VAST_DIALOG,
                    CacheType.PREBID_MAX_INTERSTITIAL_VAST_EXOPLAYER,
                )
            }

            else -> PrebidMediationRefIdParams()
        }
    }

    fun createParamsForMarkup(
        adNetworkParams: AdNetworkParams,
        markupType: AdDataType
    ): PrebidMediationRefIdParams {
        return when (markupType) {
            AdDataType.MRAID -> {
                createMraidParams(adNetworkParams)
            }

            AdDataType.VAST -> {
                createVastParams(adNetworkParams)
            }

            else -> PrebidMediationRefIdParams()
        }
    }

}
