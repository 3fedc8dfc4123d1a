package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class BidMachineInterstitialAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2? {
        // A missing handler, or one that is not an AdNetworkConfigParser, falls through to
        // BidMachineInterstitialAdapter.
        return (AdSdkHandlerRegistry.getInstance()
            .getHandler(AdSdk.BID_MACHINE, AdFormat.INTERSTITIAL) as? AdNetworkConfigParser)?.let { adHandler ->
            BidMachineAdWrapper(AdFormat.INTERSTITIAL, adHandler).apply {
                attach(weakMediatedObject = WeakReference(adNetworkParams.adReference))
                // The wrapper replaces adReference even if the ad is not loaded and the fallback
                // adapter is returned.
                adNetworkParams.adReference = this
            }
                .takeIf { it.isAdLoaded() }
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
