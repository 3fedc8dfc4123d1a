/*
 * Maps GAM full-screen events for an interstitial shown on the GAM path onto the adapter's client
 * listener, always naming the Prebid InterstitialAdUnit. A show maps to displayed, a dismissal to
 * closed, and a show failure to onAdFailed with an AdException carrying GAM's message. Impressions
 * are ignored, and the adapter's internal listener and handler are bypassed.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.InterstitialAdUnit

class PrebidInterstitialFullScreenCallback(
    private val adapter: PrebidInterstitialAdapter3,
    private val interstitialAdUnit: InterstitialAdUnit,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        adapter.clientListener?.onAdClicked(interstitialAdUnit)
    }

    override fun onAdDismissedFullScreenContent() {
        adapter.clientListener?.onAdClosed(interstitialAdUnit)
    }

    override fun onAdFailedToShowFullScreenContent(gamError: AdError) {
        adapter.clientListener?.onAdFailed(
            interstitialAdUnit,
            AdException("SDK internal error", gamError.message)
        )
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
        adapter.clientListener?.onAdDisplayed(interstitialAdUnit)
    }
}
