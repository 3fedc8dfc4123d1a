/*
 * Chooses the BidMachine interstitial adapter. It looks up the registered interstitial config
 * parser, wraps the ad with it, and returns the VAST-specific adapter only when the wrapper
 * reports VAST.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class BidMachineInterstitialAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        return (AdNetworkManager.getInstance()
            .getAdapter(AdSdk.BID_MACHINE, AdFormat.INTERSTITIAL) as? AdNetworkConfigParser)?.let { adHandler ->
            BidMachineAdWrapper(AdFormat.INTERSTITIAL, adHandler).apply {
                bindReference(WeakReference(adNetworkParams.adReference))
                // Replaces the params' ad reference with the wrapper, so whichever adapter is
                // built next sees the wrapper, including the non-VAST one.
                adNetworkParams.setAdReference(this)
            }
                .takeIf { it.isVast() }
                ?.let {
                    BidMachineInterstitialAdapter2(
                        adNetworkParams
                    )
                }
        } ?: BidMachineInterstitialAdapter(
            adNetworkParams
        )
    }
}
