/*
 * Picks the interstitial handler for a set of params, or none. A paused ad is read from its
 * mediated object, and any other ad from its ad reference. Redirect data is stored as the renderer
 * and yields null. Otherwise the extractor is kept on the params and its data type picks the
 * adapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class InterstitialAdapterFactory2 : AdResponseMapper {

    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {

        val adDataExtractor = if (adNetworkParams.isPaused) {
            AdContentData(AdFormat.INTERSTITIAL)
        } else
            MediatedAdDataExtractor(adNetworkParams.mediatorData.adSdk)

        adDataExtractor.bindReference(WeakReference(if (adNetworkParams.isPaused) adNetworkParams.mediatedObject else adNetworkParams.adReference))

        val redirectData = adDataExtractor.getScarBiddingRedirectData()
        if (redirectData != null) {
            adNetworkParams.renderer = redirectData
            return null
        }

        adNetworkParams.adHolder = adDataExtractor

        return when (adDataExtractor.getAdDataType()) {
            AdDataType.JSON -> UnityInterstitialAdapter2(adNetworkParams)
            AdDataType.VAST -> UnityInterstitialAdapter(adNetworkParams)
            // MRAID and UNKNOWN share one adapter, so every data type maps to a handler.
            AdDataType.MRAID, AdDataType.UNKNOWN -> UnityInterstitialAdapter3(adNetworkParams)
        }
    }
}
