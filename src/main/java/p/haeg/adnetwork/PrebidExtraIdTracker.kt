package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

class PrebidExtraIdTracker(
    adNetworkParams: AdNetworkParams
) : PrebidBidParser(adNetworkParams) {


    override fun trackAdView(adView: WeakReference<Any?>) {
        try {
            // The extra id is only looked up while the markup source is still UNKNOWN.
            if (markupSource == AdDataType.UNKNOWN) {
                val extraId: String? = adView.get()?.let { adapter ->
                    when (adNetworkParams.mediatorData.adSdk) {
                        // MAX mediation keeps the id under a different extra key than every other
                        // mediator.
                        AdSdk.MAX -> extractMaxExtra(adapter, "PrebidMaxMediationAdapterExtraResponseId")
                        else -> extractAdapterExtra(adapter, "PrebidInterstitialAdapterExtraId")
                    }
                }
                extraId?.let {
                    parseBidResponse(adView, it)
                }

            }
        } catch (_: Exception) {
        }
    }

}
