/*
 * Chooses the data holder for a Moloco ad and then picks the handler class from that holder's data
 * type.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class MolocoAdNetworkFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // A paused request binds the mediated object into an AdMarkupBid. Otherwise an
        // interstitial FullscreenAdData is built from the Moloco adapter config, which is null if
        // the cast fails, and bound to the ad reference.
        val adMarkupData =
            if (adNetworkParams.isPaused) {
                AdMarkupBid().apply { bindReference(WeakReference<Any>(adNetworkParams.mediatedObject)) }
            } else {
                FullscreenAdData(
                    AdNetworkManager.getDefaultInstance()
                        .getAdapter(AdSdk.MOLOCO, AdFormat.INTERSTITIAL) as? InterstitialAdConfig2,
                    CacheType.MOLOCO_INTERSTITIAL_DATA
                ).apply {
                    bindReference(WeakReference<Any>(adNetworkParams.adReference))
                }
            }
        // The holder is stored on the params first, so it is already set when the handler receives
        // them.
        adNetworkParams.adHolder = adMarkupData
        return when (adMarkupData.adDataType) {
            AdDataType.VAST -> MolocoInterstitialHandler(adNetworkParams)
            else -> MolocoInterstitialAdapter(adNetworkParams)
        }
    }
}
